/*
 * Pairs one inserted text string with its optional formatting, so a list of these makes up a
 * rich-text delta. Either field stays null when its JSON key is missing.
 */
package ir.almelix.mpapp.models.postitems.text2subitems;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeltaOp implements Serializable {
    @SerializedName("attributes")
    private DeltaAttributes attributes;
    @SerializedName("insert")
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
