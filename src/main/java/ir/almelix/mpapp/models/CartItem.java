package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One line of the shopping cart: the product post's id, title, image and prices, the count the
 * user wants and the product's type ("physical" or "virtual"), which decides the shipping step.
 */
public class CartItem {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title = "";
    @SerializedName("image")
    private String image = "";
    @SerializedName("price")
    private int price;
    @SerializedName("price_off")
    private int priceOff;
    @SerializedName("count")
    private int count;
    @SerializedName("product_type")
    private String productType = "";

    public CartItem() {
    }

    public CartItem(Post post, int count) {
        this.id = post.getId();
        this.title = post.getTitle();
        this.image = post.getImage();
        this.price = post.getPrice();
        this.priceOff = post.getPriceOff();
        this.count = count;
    }

    public static List<CartItem> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<CartItem>>(){}.getType());
    }

    public static String toJsonArray(List<CartItem> items) {
        return new Gson().toJson(items);
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public int getPrice() {
        return price;
    }

    public int getPriceOff() {
        return priceOff;
    }

    /** The price of one: the discounted price when there is one. */
    public int getUnitPrice() {
        return priceOff > 0 ? priceOff : price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getProductType() {
        return productType == null ? "" : productType;
    }
}
