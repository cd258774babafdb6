/*
 * Holds the signed-in user's profile and wallet as Gson reads them from the root config. The
 * getters serve the screens, and the setters only assign fields of this object; they send nothing
 * to the server. Every string starts as "" and each int as 0 when its key is absent.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the root config carries it. is_admin is 1 for an admin; the profile
 * setters keep the cached copy in step after a save, and the wallet balance after a refresh.
 */
public class UserObject {
    @SerializedName("name")
    private String name = "";
    @SerializedName("username")
    private String username = "";
    @SerializedName("phone")
    private String phone = "";
    @SerializedName("email")
    private String email = "";
    @SerializedName("is_admin")
    private int isAdmin;
    @SerializedName("invite_code")
    private String inviteCode = "";
    /**
     * A whole number; setWalletBalance overwrites it rather than adding to it.
     */
    @SerializedName("wallet_balance")
    private int walletBalance;
    @SerializedName("province")
    private String province = "";
    @SerializedName("city")
    private String city = "";
    @SerializedName("address")
    private String address = "";
    @SerializedName("postal_code")
    private String postalCode = "";
    /**
     * melli_code and credit_card_number are plain strings with setters, like the address parts, so
     * a profile save can update them in place.
     */
    @SerializedName("melli_code")
    private String melliCode = "";
    @SerializedName("credit_card_number")
    private String creditCardNumber = "";

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getMelliCode() {
        return melliCode;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    /**
     * Replaces the name only; username, phone and email have no setters here.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getWalletBalance() {
        return walletBalance;
    }

    /**
     * Takes the new balance as a whole, so pass the refreshed total, not a change in the balance.
     */
    public void setWalletBalance(int walletBalance) {
        this.walletBalance = walletBalance;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setMelliCode(String melliCode) {
        this.melliCode = melliCode;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }
}
