package ir.almelix.mpapp.models.referralitems;

import com.google.gson.annotations.SerializedName;

/**
 * A user who joined with the invite code; name may be blank, then the phone is shown.
 */
public class InvitedUsersItem {
    @SerializedName("name")
    private String name = "";
    @SerializedName("phone")
    private String phone = "";
    @SerializedName("date")
    private String date = "";

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getDate() {
        return date;
    }
}
