package ir.almelix.mpapp.models.postitems.text2subitems;

import ir.tapsell.plus.JsonName;

import java.io.Serializable;

/**
 * Formatting for one delta op. The Booleans are boxed, so null (never set) stays distinct from
 * false, and each getter may return null.
 */
public class DeltaAttributes implements Serializable {
    @JsonName("bold")
    private Boolean bold;
    @JsonName("color")
    private String color;

    public Boolean getBold() {
        return bold;
    }

    public String getColor() {
        return color;
    }

    public String getLink() {
        return link;
    }

    public Boolean getUnderline() {
        return underline;
    }

    @JsonName("link")
    private String link;
    @JsonName("underline")
    private Boolean underline;

    public void setBold(Boolean bold) {
        this.bold = bold;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setUnderline(Boolean underline) {
        this.underline = underline;
    }
}
