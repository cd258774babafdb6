package ir.almelix.mpapp.models.referralitems;

import ir.tapsell.plus.JsonName;

/**
 * Read-only referral record with no setters. Every id, amount and percent is a primitive int, so
 * an unset value reads as 0. Dates, origin, mode and status stay raw strings.
 */
public class ReferralRecordsItem {
    @JsonName("app_id")
    private int appId;
    /**
     * A whole-number int, so a fractional percentage cannot be held.
     */
    @JsonName("commission_percent")
    private int commissionPercent;
    @JsonName("commission_source_purchase_id")
    private int commissionSourcePurchaseId;
    @JsonName("date")
    private String date;
    @JsonName("date_updated")
    private String dateUpdated;
    @JsonName("id")
    private int id;
    @JsonName("invited_reward_amount")
    private int invitedRewardAmount;
    @JsonName("invited_reward_purchase_id")
    private int invitedRewardPurchaseId;
    @JsonName("invited_user_id")
    private int invitedUserId;
    @JsonName("inviter_reward_amount")
    private int inviterRewardAmount;
    @JsonName("inviter_reward_purchase_id")
    private int inviterRewardPurchaseId;
    @JsonName("inviter_user_id")
    private int inviterUserId;
    @JsonName("origin")
    private String origin;
    @JsonName("ref_mode")
    private String refMode;
    @JsonName("status")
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
