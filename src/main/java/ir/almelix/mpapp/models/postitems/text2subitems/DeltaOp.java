package ir.almelix.mpapp.models.postitems.text2subitems;

import ir.tapsell.plus.JsonName;

import java.io.Serializable;

/**
 * One op: the inserted text plus its formatting. attributes stays null when no formatting was set.
 */
public class DeltaOp implements Serializable {
    @JsonName("attributes")
    private DeltaAttributes attributes;
    @JsonName("insert")
    private String insert;

    public DeltaAttributes getAttributes() {
        return attributes;
    }

    public String getInsert() {
        return insert;
    }

    public void setAttributes(DeltaAttributes attributes) {
        this.attributes = attributes;
    }

    public void setInsert(String insert) {
        this.insert = insert;
    }
}
