/*
 * Carries one post category parsed by Gson, either from a single JSON object or as a list from a
 * JSON array; each snake_case key maps to a field through @SerializedName and is read back only
 * through getters.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A category of posts. The actionbar icon fields give an extra action-bar button for the
 * category's page (no button when the icon code is blank).
 */
public class CategoriesItem {
    @SerializedName("id")
    private int id;
    /**
     * An absent parent_id leaves the int at 0.
     */
    @SerializedName("parent_id")
    private int parentId;

    /**
     * Strings start as "", so a missing key reads as empty, though a JSON null still sets null.
     */
    @SerializedName("image")
    private String image = "";

    @SerializedName("name")
    private String name = "";
    @SerializedName("actionbar_icon_code")
    private String actionbarIconCode = "";
    @SerializedName("actionbar_icon_intent_type")
    private String actionbarIconIntentType = "";
    @SerializedName("actionbar_icon_intent_data")
    private String actionbarIconIntentData = "";

    public static CategoriesItem fromJson(String json) {
        return new Gson().fromJson(json, CategoriesItem.class);
    }

    /**
     * The anonymous TypeToken keeps the List<CategoriesItem> element type at runtime, so Gson
     * builds CategoriesItem objects rather than maps.
     */
    public static List<CategoriesItem> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<CategoriesItem>>(){}.getType());
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getActionbarIconCode() {
        return actionbarIconCode;
    }

    public String getActionbarIconIntentType() {
        return actionbarIconIntentType;
    }

    public String getActionbarIconIntentData() {
        return actionbarIconIntentData;
    }
}
