/*
 * Read-only holder for one quiz option parsed from JSON: its number, image and title. a_num is a
 * boxed Integer, so it is null when the key is missing.
 */
package ir.almelix.mpapp.models.quizitems;

import com.google.gson.annotations.SerializedName;

public class OptionsItem {
    @SerializedName("a_num")
    private Integer aNum;
    @SerializedName("img")
    private String img;
    @SerializedName("title")
    private String title;

    public Integer getANum() {
        return aNum;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
