package ir.almelix.mpapp.models.postitems.subitems;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One slide of a slider: the action its tap runs.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class Slide implements Serializable {
    @SerializedName("intent_type")
    private String intentType = "";
    @SerializedName("intent_data")
    private String intentData = "";


    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }
}
