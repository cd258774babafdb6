/*
 * Parsed in one Gson call from the referral JSON. The two lists start empty, so a response without
 * those keys still gives lists that can be iterated. The getters return the stored lists
 * themselves, so a caller that changes one also changes this object.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import ir.almelix.mpapp.models.referralitems.InvitedUsersItem;
import ir.almelix.mpapp.models.referralitems.ReferralRecordsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's referral summary: how many people joined with the invite code, the reward total,
 * the invited users and the reward records.
 */
public class ReferralData {
    /**
     * Read from its own key, not from the size of invitedUsers.
     */
    @SerializedName("count_inviteds")
    private int countInviteds;
    @SerializedName("total_reward")
    private int totalReward;
    @SerializedName("invited_users")
    private List<InvitedUsersItem> invitedUsers = new ArrayList<>();
    @SerializedName("referral_records")
    private List<ReferralRecordsItem> referralRecords = new ArrayList<>();

    public static ReferralData fromJson(String json) {
        return new Gson().fromJson(json, ReferralData.class);
    }

    public int getCountInviteds() {
        return countInviteds;
    }

    public int getTotalReward() {
        return totalReward;
    }

    public List<InvitedUsersItem> getInvitedUsers() {
        return invitedUsers;
    }

    public List<ReferralRecordsItem> getReferralRecords() {
        return referralRecords;
    }
}
