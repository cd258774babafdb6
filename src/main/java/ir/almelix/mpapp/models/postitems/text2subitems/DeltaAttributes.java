/*
 * Holds the optional formatting of one text run as Gson reads it from JSON: bold, color, link and
 * underline, each under its JSON key. The flags are boxed Booleans, so a missing key leaves null,
 * which differs from an explicit false.
 */
package ir.almelix.mpapp.models.postitems.text2subitems;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeltaAttributes implements Serializable {
    @SerializedName("bold")
    private Boolean bold;
    @SerializedName("color")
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

    @SerializedName("link")
    private String link;
    @SerializedName("underline")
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
