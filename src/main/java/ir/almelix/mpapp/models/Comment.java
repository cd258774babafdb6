package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A comment on a post. reply_of_comment_id is 0 for a top-level comment, else the id of the
 * comment it answers. The ids are boxed, as the comments screen unboxes them itself.
 */
public class Comment {
    @SerializedName("id")
    private Integer id;
    @SerializedName("reply_of_comment_id")
    private Integer replyOfCommentId;
    @SerializedName("show_name")
    private String showName = "";
    @SerializedName("comment")
    private String comment = "";
    @SerializedName("date")
    private String date = "";

    public static List<Comment> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Comment>>(){}.getType());
    }

    public Integer getId() {
        return id;
    }

    public Integer getReplyOfCommentId() {
        return replyOfCommentId;
    }

    public String getShowName() {
        return showName;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }
}
