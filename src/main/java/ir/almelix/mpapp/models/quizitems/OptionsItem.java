package ir.almelix.mpapp.models.quizitems;

import ir.tapsell.plus.JsonName;

/**
 * One option. aNum is boxed, so an unset number reads as null, not zero.
 */
public class OptionsItem {
    @JsonName("a_num")
    private Integer aNum;
    @JsonName("img")
    private String img;
    @JsonName("title")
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
