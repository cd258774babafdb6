/*
 * Mirrors one post from the backend JSON: fromJson and fromJsonArray build instances with Gson,
 * the getters expose every field, and toJson writes the same shape back so a post can be passed on
 * or cached as text and read again with fromJson. The only setter changes isUserFav, the one field
 * that changes after parsing. Every string field starts as "" and every int as 0, so a key the
 * JSON omits reads as empty or off; dependedQuizData has no default and stays null when it is
 * absent.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A post (content page or product). The int switches read 1 for on, 0 for off. data and
 * data_preview are the JSON text of the body's blocks (the whole body, and the part shown
 * before a buy); a post of type "intent" runs intent_type/intent_data instead of a body.
 * subscribe_ids is the JSON text of the plan ids that open the post; depended_quiz_data is the
 * quiz that must be passed first (null when depend_on_quiz is 0).
 */
public class Post {
    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private String type = "";
    @SerializedName("title")
    private String title = "";
    @SerializedName("image")
    private String image = "";
    @SerializedName("background")
    private String background = "";
    @SerializedName("background_color")
    private String backgroundColor = "";
    @SerializedName("date")
    private String date = "";
    @SerializedName("date_updated")
    private String dateUpdated = "";
    /**
     * Both data and dataPreview stay as unparsed text here; turning them into blocks is left to
     * the code that shows the body.
     */
    @SerializedName("data")
    private String data = "";
    @SerializedName("data_preview")
    private String dataPreview = "";
    @SerializedName("intent_type")
    private String intentType = "";
    @SerializedName("intent_data")
    private String intentData = "";
    @SerializedName("like_counter")
    private int likeCounter;
    @SerializedName("view_counter")
    private int viewCounter;
    @SerializedName("comments")
    private int comments;
    @SerializedName("comments_count")
    private int commentsCount;
    @SerializedName("price")
    private int price;
    @SerializedName("price_off")
    private int priceOff;
    @SerializedName("single_buy")
    private int singleBuy;
    /**
     * Held as raw JSON text, not as a list; readers must parse it to get the plan ids.
     */
    @SerializedName("subscribe_ids")
    private String subscribeIds = "";
    /**
     * A string, unlike the int switches around it, so its readers compare text rather than 1 or 0.
     */
    @SerializedName("password_protected")
    private String passwordProtected = "";
    @SerializedName("only_for_logedin_users")
    private int onlyForLogedinUsers;
    @SerializedName("is_under_construction")
    private int isUnderConstruction;
    @SerializedName("is_user_fav")
    private int isUserFav;
    @SerializedName("hide_like_view_dates")
    private int hideLikeViewDates;
    @SerializedName("hide_option_menu")
    private int hideOptionMenu;
    @SerializedName("show_find_in_page_by_default")
    private int showFindInPageByDefault;
    @SerializedName("openwith_rewarded_ad")
    private int openwithRewardedAd;
    @SerializedName("open_with_interstitial_ad")
    private int openWithInterstitialAd;
    @SerializedName("depend_on_quiz")
    private int dependOnQuiz;
    /**
     * Also a string, while depend_on_quiz just above it is an int, so the two are checked in
     * different ways.
     */
    @SerializedName("is_depended_quiz_passed")
    private String isDependedQuizPassed = "";
    /**
     * A nested Quiz that Gson parses in the same pass; it has no initializer, so it stays null
     * when the key is missing or null.
     */
    @SerializedName("depended_quiz_data")
    private Quiz dependedQuizData;

    public static Post fromJson(String json) {
        return new Gson().fromJson(json, Post.class);
    }

    /**
     * The TypeToken keeps the element type List<Post> at run time, so Gson builds Post objects
     * rather than maps; the input must be a JSON array.
     */
    public static List<Post> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Post>>(){}.getType());
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getBackground() {
        return background;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getDate() {
        return date;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public String getData() {
        return data;
    }

    public String getDataPreview() {
        return dataPreview;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }

    public int getLikeCounter() {
        return likeCounter;
    }

    public int getViewCounter() {
        return viewCounter;
    }

    public int getComments() {
        return comments;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public int getPrice() {
        return price;
    }

    public int getPriceOff() {
        return priceOff;
    }

    public int getSingleBuy() {
        return singleBuy;
    }

    public String getSubscribeIds() {
        return subscribeIds;
    }

    public String getPasswordProtected() {
        return passwordProtected;
    }

    public int getOnlyForLogedinUsers() {
        return onlyForLogedinUsers;
    }

    public int getIsUnderConstruction() {
        return isUnderConstruction;
    }

    public int getIsUserFav() {
        return isUserFav;
    }

    /** The favourite flag as the server now holds it, after an add (1) or a remove (0). */
    public void setIsUserFav(int isUserFav) {
        this.isUserFav = isUserFav;
    }

    public int getHideLikeViewDates() {
        return hideLikeViewDates;
    }

    public int getHideOptionMenu() {
        return hideOptionMenu;
    }

    public int getShowFindInPageByDefault() {
        return showFindInPageByDefault;
    }

    public int getOpenwithRewardedAd() {
        return openwithRewardedAd;
    }

    public int getOpenWithInterstitialAd() {
        return openWithInterstitialAd;
    }

    public int getDependOnQuiz() {
        return dependOnQuiz;
    }

    public String getIsDependedQuizPassed() {
        return isDependedQuizPassed;
    }

    public Quiz getDependedQuizData() {
        return dependedQuizData;
    }

    /**
     * Writes the fields under their JSON names, so fromJson on the result gives back an equal
     * post; null fields such as an absent dependedQuizData are left out, because Gson omits nulls
     * by default.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
