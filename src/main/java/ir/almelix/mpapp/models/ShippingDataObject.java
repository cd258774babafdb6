package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The shipping address saved for the cart.
 */
public class ShippingDataObject {
    @SerializedName("shipping_name")
    private String shippingName = "";
    @SerializedName("shipping_phone")
    private String shippingPhone = "";
    @SerializedName("shipping_province")
    private String shippingProvince = "";
    @SerializedName("shipping_city")
    private String shippingCity = "";
    @SerializedName("shipping_address")
    private String shippingAddress = "";
    @SerializedName("shipping_postal_code")
    private String shippingPostalCode = "";

    public String getShippingName() {
        return shippingName;
    }

    public String getShippingPhone() {
        return shippingPhone;
    }

    public String getShippingProvince() {
        return shippingProvince;
    }

    public String getShippingCity() {
        return shippingCity;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public String getShippingPostalCode() {
        return shippingPostalCode;
    }
}
