/*
 * Read-only record of one referral as Gson parses it from JSON. It holds the app id, the inviter
 * and invited user ids, the reward amount on each side with its purchase id, a commission percent
 * with its source purchase, and strings for origin, mode, status and two dates. Nothing is parsed
 * or checked here. Every int field is 0 when its key is absent and every String is null, so a
 * missing id cannot be told apart from a zero one.
 */
package ir.almelix.mpapp.models.referralitems;

import com.google.gson.annotations.SerializedName;

public class ReferralRecordsItem {
    @SerializedName("app_id")
    private int appId;
    /**
     * Stored as an int, so Gson rejects a fractional value in the JSON with an exception rather
     * than rounding it.
     */
    @SerializedName("commission_percent")
    private int commissionPercent;
    @SerializedName("commission_source_purchase_id")
    private int commissionSourcePurchaseId;
    /**
     * Both dates are kept as raw strings, and any parsing or comparison is left to the caller.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("date_updated")
    private String dateUpdated;
    @SerializedName("id")
    private int id;
    @SerializedName("invited_reward_amount")
    private int invitedRewardAmount;
    @SerializedName("invited_reward_purchase_id")
    private int invitedRewardPurchaseId;
    @SerializedName("invited_user_id")
    private int invitedUserId;
    @SerializedName("inviter_reward_amount")
    private int inviterRewardAmount;
    @SerializedName("inviter_reward_purchase_id")
    private int inviterRewardPurchaseId;
    @SerializedName("inviter_user_id")
    private int inviterUserId;
    @SerializedName("origin")
    private String origin;
    @SerializedName("ref_mode")
    private String refMode;
    @SerializedName("status")
    private String status;

    public int getAppId() {
        return appId;
    }

    public int getCommissionPercent() {
        return commissionPercent;
    }

    public int getCommissionSourcePurchaseId() {
        return commissionSourcePurchaseId;
    }

    public String getDate() {
        return date;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public int getId() {
        return id;
    }

    public int getInvitedRewardAmount() {
        return invitedRewardAmount;
    }

    public int getInvitedRewardPurchaseId() {
        return invitedRewardPurchaseId;
    }

    public int getInvitedUserId() {
        return invitedUserId;
    }

    public int getInviterRewardAmount() {
        return inviterRewardAmount;
    }

    public int getInviterRewardPurchaseId() {
        return inviterRewardPurchaseId;
    }

    public int getInviterUserId() {
        return inviterUserId;
    }

    public String getOrigin() {
        return origin;
    }

    public String getRefMode() {
        return refMode;
    }

    public String getStatus() {
        return status;
    }
}
