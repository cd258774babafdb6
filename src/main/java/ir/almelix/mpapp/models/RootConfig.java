/*
 * Holds the start-up configuration as one tree built by Gson: fromJson parses the backend text,
 * including the nested AppConfig, AppText and UserObject and the item lists, and toJson writes it
 * back under the same keys so the cached text can be parsed again. Defaults keep most parts
 * non-null when a key is absent: the nested config objects are new instances and the lists are
 * empty. userObject has no default, so readers must check it for null.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole configuration the backend sends at start: app settings, texts, the signed-in user
 * (null for a guest), the home blocks and the menus. It is cached as JSON with toJson and read
 * back with fromJson.
 */
public class RootConfig {
    @SerializedName("app_config")
    private AppConfig appConfig = new AppConfig();
    @SerializedName("app_text")
    private AppText appText = new AppText();
    /**
     * Left without a default, unlike appConfig and appText, so an absent key gives null here
     * rather than an empty object.
     */
    @SerializedName("user_object")
    private UserObject userObject;
    @SerializedName("homepage_android")
    private String homepageAndroid = "";
    @SerializedName("navdrawer_items")
    private List<NavdrawerItemsItem> navdrawerItems = new ArrayList<>();
    @SerializedName("bottombar_items")
    private List<BottombarItemsItem> bottombarItems = new ArrayList<>();
    @SerializedName("intro_items")
    private List<IntroItemsItem> introItems = new ArrayList<>();
    @SerializedName("categories")
    private List<CategoriesItem> categories = new ArrayList<>();
    @SerializedName("donates")
    private List<DonatesItem> donates = new ArrayList<>();
    @SerializedName("subscribes")
    private List<SubscribesItem> subscribes = new ArrayList<>();
    /**
     * Stored as raw text; SubscribeOrderItem notes that this text arrives encrypted, so it must be
     * decrypted before SubscribeOrderItem.fromJsonArray can parse it.
     */
    @SerializedName("subscribe_orders")
    private String subscribeOrders = "";
    @SerializedName("purchases")
    private String purchases = "";
    @SerializedName("force_logout")
    private int forceLogout;
    @SerializedName("user_show_name")
    private String userShowName = "";

    public static RootConfig fromJson(String json) {
        return new Gson().fromJson(json, RootConfig.class);
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public AppText getAppText() {
        return appText;
    }

    public UserObject getUserObject() {
        return userObject;
    }

    public String getHomepageAndroid() {
        return homepageAndroid;
    }

    public List<NavdrawerItemsItem> getNavdrawerItems() {
        return navdrawerItems;
    }

    public List<BottombarItemsItem> getBottombarItems() {
        return bottombarItems;
    }

    public List<IntroItemsItem> getIntroItems() {
        return introItems;
    }

    public List<CategoriesItem> getCategories() {
        return categories;
    }

    public List<DonatesItem> getDonates() {
        return donates;
    }

    public List<SubscribesItem> getSubscribes() {
        return subscribes;
    }

    public String getSubscribeOrders() {
        return subscribeOrders;
    }

    public String getPurchases() {
        return purchases;
    }

    public int getForceLogout() {
        return forceLogout;
    }

    public String getUserShowName() {
        return userShowName;
    }

    /**
     * Gson omits null fields by default, so a guest's config is written without user_object and
     * reads back with userObject null again.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
