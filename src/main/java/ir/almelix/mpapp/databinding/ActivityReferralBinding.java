/*
 * Holds typed references to the views of the activity_referral layout. Callers obtain an instance
 * through inflate, which always ends in bind, or through bind on a view they already have. bind
 * resolves each child by ID in a fixed order and throws NullPointerException naming the first one
 * absent. Only when all of them are present does it build the binding, whose top view is a
 * LinearLayout exposed through getRoot() and the root field.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

public final class ActivityReferralBinding implements ViewBinding {
  /**
   * rootView and the root field are the same LinearLayout, since bind passes the top view for
   * both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionbar;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final IconicsImageView arrow1;

  @NonNull
  public final IconicsImageView arrow2;

  @NonNull
  public final IconicsImageView backIcon;

  @NonNull
  public final LinearLayout bottomLayoutBackground;

  @NonNull
  public final IconicsImageView copyCodeBtn;

  @NonNull
  public final IconicsImageView copyLinkBtn;

  @NonNull
  public final TextView invitedCount;

  @NonNull
  public final TextView invitedTxt;

  @NonNull
  public final LinearLayout invitedUsersBtn;

  @NonNull
  public final LinearLayout linkBox;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final TextView referralCode;

  @NonNull
  public final IconicsImageView referralHeaderIcon;

  @NonNull
  public final ImageView referralHeaderImage;

  @NonNull
  public final TextView referralLink;

  /**
   * referralRoot is a child found by the referral_root ID, so it is a different view from root and
   * rootView, which are the top view itself.
   */
  @NonNull
  public final LinearLayout referralRoot;

  @NonNull
  public final TextView referralTermsBtn;

  @NonNull
  public final TextView referralTitle;

  @NonNull
  public final TextView rewardAmount;

  @NonNull
  public final LinearLayout rewardBtn;

  @NonNull
  public final TextView rewardsTxt;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CardView shareInviteCard;

  @NonNull
  public final TextView shareInviteText;

  @NonNull
  public final TextView yourReferralCodeTxt;

  @NonNull
  public final TextView yourReferralLinkTxt;

  /**
   * Private, so bind is the only way to build one, and it calls this only after all twenty-eight
   * lookups and the root cast have succeeded, so no field is ever null.
   */
  private ActivityReferralBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionbar,
      @NonNull TextView actionbarTitle, @NonNull IconicsImageView arrow1,
      @NonNull IconicsImageView arrow2, @NonNull IconicsImageView backIcon,
      @NonNull LinearLayout bottomLayoutBackground, @NonNull IconicsImageView copyCodeBtn,
      @NonNull IconicsImageView copyLinkBtn, @NonNull TextView invitedCount,
      @NonNull TextView invitedTxt, @NonNull LinearLayout invitedUsersBtn,
      @NonNull LinearLayout linkBox, @NonNull AVLoadingIndicatorView loading,
      @NonNull TextView referralCode, @NonNull IconicsImageView referralHeaderIcon,
      @NonNull ImageView referralHeaderImage, @NonNull TextView referralLink,
      @NonNull LinearLayout referralRoot, @NonNull TextView referralTermsBtn,
      @NonNull TextView referralTitle, @NonNull TextView rewardAmount,
      @NonNull LinearLayout rewardBtn, @NonNull TextView rewardsTxt, @NonNull LinearLayout root,
      @NonNull CardView shareInviteCard, @NonNull TextView shareInviteText,
      @NonNull TextView yourReferralCodeTxt, @NonNull TextView yourReferralLinkTxt) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarTitle = actionbarTitle;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.backIcon = backIcon;
    this.bottomLayoutBackground = bottomLayoutBackground;
    this.copyCodeBtn = copyCodeBtn;
    this.copyLinkBtn = copyLinkBtn;
    this.invitedCount = invitedCount;
    this.invitedTxt = invitedTxt;
    this.invitedUsersBtn = invitedUsersBtn;
    this.linkBox = linkBox;
    this.loading = loading;
    this.referralCode = referralCode;
    this.referralHeaderIcon = referralHeaderIcon;
    this.referralHeaderImage = referralHeaderImage;
    this.referralLink = referralLink;
    this.referralRoot = referralRoot;
    this.referralTermsBtn = referralTermsBtn;
    this.referralTitle = referralTitle;
    this.rewardAmount = rewardAmount;
    this.rewardBtn = rewardBtn;
    this.rewardsTxt = rewardsTxt;
    this.root = root;
    this.shareInviteCard = shareInviteCard;
    this.shareInviteText = shareInviteText;
    this.yourReferralCodeTxt = yourReferralCodeTxt;
    this.yourReferralLinkTxt = yourReferralLinkTxt;
  }

  /**
   * Returns the top view passed to bind, which is the same object as the root field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate layout parameters for the top
    // view, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the inflater returns the inflated view and not the
    // parent. The parent is used only for layout parameters, and attaching is left to the addView
    // call below.
    View root = inflater.inflate(R.layout.activity_referral, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so callers
    // that pass true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order written, so when several children are absent the message names the
    // earliest. Example: if both arrow1 and reward_btn are missing, the block breaks at arrow1
    // with id set to R.id.arrow1, and reward_btn is never checked.
    missingId: {
      // Each step first stores the ID in id and only then looks it up, so that id still holds the
      // failing ID if the step breaks out.
      id = R.id.actionbar;
      LinearLayout actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.arrow1;
      IconicsImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      IconicsImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.back_icon;
      IconicsImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bottom_layout_background;
      LinearLayout bottomLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutBackground == null) {
        break missingId;
      }

      id = R.id.copy_code_btn;
      IconicsImageView copyCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyCodeBtn == null) {
        break missingId;
      }

      id = R.id.copy_link_btn;
      IconicsImageView copyLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkBtn == null) {
        break missingId;
      }

      id = R.id.invited_count;
      TextView invitedCount = ViewBindings.findChildViewById(rootView, id);
      if (invitedCount == null) {
        break missingId;
      }

      id = R.id.invited_txt;
      TextView invitedTxt = ViewBindings.findChildViewById(rootView, id);
      if (invitedTxt == null) {
        break missingId;
      }

      id = R.id.invited_users_btn;
      LinearLayout invitedUsersBtn = ViewBindings.findChildViewById(rootView, id);
      if (invitedUsersBtn == null) {
        break missingId;
      }

      id = R.id.link_box;
      LinearLayout linkBox = ViewBindings.findChildViewById(rootView, id);
      if (linkBox == null) {
        break missingId;
      }

      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.referral_code;
      TextView referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.referral_header_icon;
      IconicsImageView referralHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (referralHeaderIcon == null) {
        break missingId;
      }

      id = R.id.referral_header_image;
      ImageView referralHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (referralHeaderImage == null) {
        break missingId;
      }

      id = R.id.referral_link;
      TextView referralLink = ViewBindings.findChildViewById(rootView, id);
      if (referralLink == null) {
        break missingId;
      }

      id = R.id.referral_root;
      LinearLayout referralRoot = ViewBindings.findChildViewById(rootView, id);
      if (referralRoot == null) {
        break missingId;
      }

      id = R.id.referral_terms_btn;
      TextView referralTermsBtn = ViewBindings.findChildViewById(rootView, id);
      if (referralTermsBtn == null) {
        break missingId;
      }

      id = R.id.referral_title;
      TextView referralTitle = ViewBindings.findChildViewById(rootView, id);
      if (referralTitle == null) {
        break missingId;
      }

      id = R.id.reward_amount;
      TextView rewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (rewardAmount == null) {
        break missingId;
      }

      id = R.id.reward_btn;
      LinearLayout rewardBtn = ViewBindings.findChildViewById(rootView, id);
      if (rewardBtn == null) {
        break missingId;
      }

      id = R.id.rewards_txt;
      TextView rewardsTxt = ViewBindings.findChildViewById(rootView, id);
      if (rewardsTxt == null) {
        break missingId;
      }

      // The cast sits between the rewards_txt and share_invite_card lookups. A top view that is
      // not a LinearLayout therefore throws ClassCastException here instead of the missing-ID
      // message, even if later children are also absent.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.share_invite_card;
      CardView shareInviteCard = ViewBindings.findChildViewById(rootView, id);
      if (shareInviteCard == null) {
        break missingId;
      }

      id = R.id.share_invite_text;
      TextView shareInviteText = ViewBindings.findChildViewById(rootView, id);
      if (shareInviteText == null) {
        break missingId;
      }

      id = R.id.your_referral_code_txt;
      TextView yourReferralCodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (yourReferralCodeTxt == null) {
        break missingId;
      }

      id = R.id.your_referral_link_txt;
      TextView yourReferralLinkTxt = ViewBindings.findChildViewById(rootView, id);
      if (yourReferralLinkTxt == null) {
        break missingId;
      }

      // rootView is cast again for the constructor; this cannot fail, because the same cast
      // already succeeded for root.
      return new ActivityReferralBinding((LinearLayout) rootView, actionbar, actionbarTitle, arrow1,
          arrow2, backIcon, bottomLayoutBackground, copyCodeBtn, copyLinkBtn, invitedCount,
          invitedTxt, invitedUsersBtn, linkBox, loading, referralCode, referralHeaderIcon,
          referralHeaderImage, referralLink, referralRoot, referralTermsBtn, referralTitle,
          rewardAmount, rewardBtn, rewardsTxt, root, shareInviteCard, shareInviteText,
          yourReferralCodeTxt, yourReferralLinkTxt);
    }
    // Reached only through a break, so id is the last ID tried, the one that was not found.
    // getResourceName gives it in package:type/entry form, such as package:id/share_invite_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
