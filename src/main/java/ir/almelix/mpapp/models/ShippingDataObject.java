/*
 * Holds the six address parts of a shipment and moves them to and from JSON with Gson; isComplete
 * checks that none is blank before the address is used. The six-argument constructor builds one
 * from form input, while the no-argument one leaves every part "" for Gson to fill.
 */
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

    public ShippingDataObject() {
    }

    /**
     * The parameters come province first, not in field order; swapping two strings here still
     * compiles but stores them in the wrong fields.
     */
    public ShippingDataObject(String province, String city, String address, String name, String phone, String postalCode) {
        this.shippingProvince = province;
        this.shippingCity = city;
        this.shippingAddress = address;
        this.shippingName = name;
        this.shippingPhone = phone;
        this.shippingPostalCode = postalCode;
    }

    public static ShippingDataObject fromJson(String json) {
        return new com.google.gson.Gson().fromJson(json, ShippingDataObject.class);
    }

    public String toJson() {
        return new com.google.gson.Gson().toJson(this);
    }

    /** Whether every part of the address is filled in. */
    public boolean isComplete() {
        // Checks the six parts in a fixed order and stops at the first bad one; for example, a
        // postal code of "   " trims to "" and the method returns false.
        for (String part : new String[]{shippingProvince, shippingCity, shippingAddress, shippingName, shippingPhone, shippingPostalCode}) {
            if (part == null || part.trim().equals("")) {
                return false;
            }
        }
        return true;
    }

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
