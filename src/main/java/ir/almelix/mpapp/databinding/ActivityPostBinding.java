/*
 * Gives typed access to the post screen's views. bind casts the root to CoordinatorLayout, and the
 * constructor fills every field by calling required once per id, in declaration order. The first
 * missing id aborts construction with a NullPointerException that names it. root is the
 * CoordinatorLayout itself and needs no lookup. Each field's type is inferred from its assignment
 * target, so the layout's view classes must match the field types.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.R;

/**
 * Typed handles to the views of the activity_post layout: the post screen with its gates (under construction,
 * password, subscription wall, rewarded ad), the body, the price row, likes/views/dates, comments,
 * next/previous, the find-in-page bar, the sticky audio bar and the fullscreen video holder.
 */
public final class ActivityPostBinding implements ViewBinding {
  /**
   * rootView and root hold the same CoordinatorLayout; getRoot returns rootView.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ImageView postsBackgroundImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout actionbar;

  @NonNull
  public final IconicsImageView backIcon;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final IconicsImageView actionbarIcon;

  @NonNull
  public final NestedScrollView postContainerScrollview;

  /**
   * primaryImgConstraint and primaryImg are found separately. Nothing here checks that the image
   * lies inside the constraint layout.
   */
  @NonNull
  public final ConstraintLayout primaryImgConstraint;

  @NonNull
  public final ShapeableImageView primaryImg;

  @NonNull
  public final CardView previewWarningCard;

  @NonNull
  public final TextView previewWarningText;

  @NonNull
  public final TextView previewWarningReturn;

  @NonNull
  public final LinearLayout postContainer;

  /**
   * currencySymbol is an ImageView, while price, priceOld and discount are three TextViews, each
   * looked up by its own id. This class sets no content on any of them.
   */
  @NonNull
  public final LinearLayout priceLayoutBackground;

  @NonNull
  public final ImageView currencySymbol;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceOld;

  @NonNull
  public final TextView discount;

  @NonNull
  public final CardView buyBtnCard;

  @NonNull
  public final IconicsImageView buyBtnIcon;

  @NonNull
  public final TextView buyBtnText;

  @NonNull
  public final LinearLayout likesLayout;

  @NonNull
  public final IconicsImageView likesIc;

  @NonNull
  public final TextView likesTv;

  @NonNull
  public final LinearLayout viewsLayout;

  @NonNull
  public final IconicsImageView viewsIc;

  @NonNull
  public final TextView viewsTv;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final IconicsImageView dateIc;

  @NonNull
  public final TextView dateTv;

  /**
   * lastUpdateTvText and lastUpdateTv are two distinct TextViews with distinct ids, as are
   * commentsTv and commentsTv2 below.
   */
  @NonNull
  public final LinearLayout lastUpdateLayout;

  @NonNull
  public final IconicsImageView lastUpdateIc;

  @NonNull
  public final TextView lastUpdateTvText;

  @NonNull
  public final TextView lastUpdateTv;

  @NonNull
  public final LinearLayout commentsLayout;

  @NonNull
  public final IconicsImageView commentsIc;

  @NonNull
  public final TextView commentsTv;

  @NonNull
  public final TextView commentsTv2;

  @NonNull
  public final LinearLayout jumpToNextLayout;

  /**
   * prevl and nextl are CardViews, each followed by its icon, a label TextView and a title
   * TextView. The prev side is resolved first.
   */
  @NonNull
  public final CardView prevl;

  @NonNull
  public final IconicsImageView prevIc;

  @NonNull
  public final TextView prevTv;

  @NonNull
  public final TextView prevPostTitle;

  @NonNull
  public final CardView nextl;

  @NonNull
  public final IconicsImageView nextIc;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView nextPostTitle;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * The find-in-page views are an EditText, its own loading indicator, a result TextView, and
   * close, clear, up and down icons. Each is required, so the layout must contain all of them
   * whether or not the bar is used.
   */
  @NonNull
  public final LinearLayout findInPageLayout;

  @NonNull
  public final IconicsImageView findInPageClose;

  @NonNull
  public final LinearLayout findInPageBoxBackground;

  @NonNull
  public final EditText findInPageEt;

  @NonNull
  public final IconicsImageView findInPageClearText;

  /**
   * findInPageLoading, stickyVoiceLoading and loading are three separate indicators with three
   * ids. They share the type AVLoadingIndicatorView, so the compiler will not catch using the
   * wrong field.
   */
  @NonNull
  public final AVLoadingIndicatorView findInPageLoading;

  @NonNull
  public final TextView findInPageResult;

  @NonNull
  public final IconicsImageView findInPageUp;

  @NonNull
  public final IconicsImageView findInPageDown;

  @NonNull
  public final LinearLayout stickyVoiceLayout;

  @NonNull
  public final IconicsImageView stickyVoiceClose;

  @NonNull
  public final IconicsImageView stickyVoiceSkipPrevious;

  @NonNull
  public final IconicsImageView stickyVoicePlaypause;

  @NonNull
  public final IconicsImageView stickyVoiceSkipNext;

  @NonNull
  public final AVLoadingIndicatorView stickyVoiceLoading;

  @NonNull
  public final TextView stickyVoiceCaption;

  @NonNull
  public final TextView stickyVoiceTotaltime;

  @NonNull
  public final TextView voiceSpeedChanger;

  @NonNull
  public final LinearLayout fullscreenVideoView;

  /**
   * underConstructView, passwordView and pleaseWatchFullAdView are LinearLayouts, but
   * subscribeView is a NestedScrollView. Code that handles these views alike can rely only on View
   * methods.
   */
  @NonNull
  public final LinearLayout underConstructView;

  @NonNull
  public final IconicsImageView underConstructBackIcon;

  @NonNull
  public final IconicsImageView underConstructIcon;

  @NonNull
  public final TextView underConstructTitle;

  @NonNull
  public final TextView underConstructDescription;

  @NonNull
  public final LinearLayout passwordView;

  @NonNull
  public final IconicsImageView passwordLayoutBackIcon;

  @NonNull
  public final TextView passwordLayoutTitle;

  @NonNull
  public final TextView passwordLayoutDescription;

  /**
   * The password field is an EditText. The remember option is a CheckBox with a separate TextView
   * beside it, not the CheckBox's own text.
   */
  @NonNull
  public final EditText passwordLayoutPasswordEt;

  @NonNull
  public final CheckBox passwordLayoutRememberCheckbox;

  @NonNull
  public final TextView passwordLayoutRememberText;

  @NonNull
  public final CardView passwordLayoutSubmitCard;

  @NonNull
  public final TextView passwordLayoutSubmitText;

  @NonNull
  public final NestedScrollView subscribeView;

  @NonNull
  public final IconicsImageView subscribeLayoutBackIcon;

  @NonNull
  public final TextView subscribeLayoutTitle;

  @NonNull
  public final TextView subscribeLayoutDescription;

  @NonNull
  public final LinearLayout subscribeLayoutSubsRoot;

  @NonNull
  public final LinearLayout subscribeLayoutBuyLayout;

  @NonNull
  public final TextView subscribeLayoutBuyText;

  @NonNull
  public final TextView subscribeLayoutDescription2;

  @NonNull
  public final TextView subscribeLayoutSubscribeExpired;

  @NonNull
  public final TextView subscribeLayoutWatchAd;

  @NonNull
  public final TextView subscribeLayoutIfAlreadyPurchasedLogin;

  @NonNull
  public final TextView subscribeLayoutLogin;

  @NonNull
  public final TextView subscribeLayoutPreview;

  @NonNull
  public final LinearLayout pleaseWatchFullAdView;

  @NonNull
  public final TextView pleaseWatchFullAdText;

  @NonNull
  public final TextView pleaseWatchFullAdButton;

  /**
   * loadingView is the FrameLayout and loading is the indicator. loading is resolved last, so it
   * is reported only when every other id is present.
   */
  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final AVLoadingIndicatorView loading;

  /**
   * Each required call throws on a missing id, so construction stops at the first absent view in
   * this order and the partly filled object is never returned.
   */
  private ActivityPostBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    // No lookup is made for root. findChildViewById never tests the starting view, so an id on the
    // CoordinatorLayout itself would not be found.
    this.root = rootView;
    // The target field's type fixes T, so here required yields an ImageView. A layout view of
    // another class fails with ClassCastException at this assignment, not inside required.
    this.postsBackgroundImage = required(rootView, R.id.posts_background_image);
    this.collapsingToolbar = required(rootView, R.id.collapsing_toolbar);
    this.actionbar = required(rootView, R.id.actionbar);
    this.backIcon = required(rootView, R.id.back_icon);
    this.actionbarTitle = required(rootView, R.id.actionbar_title);
    this.actionbarIcon = required(rootView, R.id.actionbar_icon);
    this.postContainerScrollview = required(rootView, R.id.post_container_scrollview);
    this.primaryImgConstraint = required(rootView, R.id.primary_img_constraint);
    this.primaryImg = required(rootView, R.id.primary_img);
    this.previewWarningCard = required(rootView, R.id.preview_warning_card);
    this.previewWarningText = required(rootView, R.id.preview_warning_text);
    this.previewWarningReturn = required(rootView, R.id.preview_warning_return);
    this.postContainer = required(rootView, R.id.post_container);
    this.priceLayoutBackground = required(rootView, R.id.price_layout_background);
    this.currencySymbol = required(rootView, R.id.currency_symbol);
    this.price = required(rootView, R.id.price);
    this.priceOld = required(rootView, R.id.price_old);
    this.discount = required(rootView, R.id.discount);
    this.buyBtnCard = required(rootView, R.id.buy_btn_card);
    this.buyBtnIcon = required(rootView, R.id.buy_btn_icon);
    this.buyBtnText = required(rootView, R.id.buy_btn_text);
    this.likesLayout = required(rootView, R.id.likes_layout);
    this.likesIc = required(rootView, R.id.likes_ic);
    this.likesTv = required(rootView, R.id.likes_tv);
    this.viewsLayout = required(rootView, R.id.views_layout);
    this.viewsIc = required(rootView, R.id.views_ic);
    this.viewsTv = required(rootView, R.id.views_tv);
    this.dateLayout = required(rootView, R.id.date_layout);
    this.dateIc = required(rootView, R.id.date_ic);
    this.dateTv = required(rootView, R.id.date_tv);
    this.lastUpdateLayout = required(rootView, R.id.last_update_layout);
    this.lastUpdateIc = required(rootView, R.id.last_update_ic);
    this.lastUpdateTvText = required(rootView, R.id.last_update_tv_text);
    this.lastUpdateTv = required(rootView, R.id.last_update_tv);
    this.commentsLayout = required(rootView, R.id.comments_layout);
    this.commentsIc = required(rootView, R.id.comments_ic);
    this.commentsTv = required(rootView, R.id.comments_tv);
    this.commentsTv2 = required(rootView, R.id.comments_tv2);
    this.jumpToNextLayout = required(rootView, R.id.jump_to_next_layout);
    this.prevl = required(rootView, R.id.prevl);
    this.prevIc = required(rootView, R.id.prev_ic);
    this.prevTv = required(rootView, R.id.prev_tv);
    this.prevPostTitle = required(rootView, R.id.prev_post_title);
    this.nextl = required(rootView, R.id.nextl);
    this.nextIc = required(rootView, R.id.next_ic);
    this.nextTv = required(rootView, R.id.next_tv);
    this.nextPostTitle = required(rootView, R.id.next_post_title);
    this.adContainer = required(rootView, R.id.ad_container);
    this.findInPageLayout = required(rootView, R.id.find_in_page_layout);
    this.findInPageClose = required(rootView, R.id.find_in_page_close);
    this.findInPageBoxBackground = required(rootView, R.id.find_in_page_box_background);
    this.findInPageEt = required(rootView, R.id.find_in_page_et);
    this.findInPageClearText = required(rootView, R.id.find_in_page_clear_text);
    this.findInPageLoading = required(rootView, R.id.find_in_page_loading);
    this.findInPageResult = required(rootView, R.id.find_in_page_result);
    this.findInPageUp = required(rootView, R.id.find_in_page_up);
    this.findInPageDown = required(rootView, R.id.find_in_page_down);
    this.stickyVoiceLayout = required(rootView, R.id.sticky_voice_layout);
    this.stickyVoiceClose = required(rootView, R.id.sticky_voice_close);
    this.stickyVoiceSkipPrevious = required(rootView, R.id.sticky_voice_skip_previous);
    this.stickyVoicePlaypause = required(rootView, R.id.sticky_voice_playpause);
    this.stickyVoiceSkipNext = required(rootView, R.id.sticky_voice_skip_next);
    this.stickyVoiceLoading = required(rootView, R.id.sticky_voice_loading);
    this.stickyVoiceCaption = required(rootView, R.id.sticky_voice_caption);
    this.stickyVoiceTotaltime = required(rootView, R.id.sticky_voice_totaltime);
    this.voiceSpeedChanger = required(rootView, R.id.voice_speed_changer);
    this.fullscreenVideoView = required(rootView, R.id.fullscreen_video_view);
    this.underConstructView = required(rootView, R.id.under_construct_view);
    this.underConstructBackIcon = required(rootView, R.id.under_construct_back_icon);
    this.underConstructIcon = required(rootView, R.id.under_construct_icon);
    this.underConstructTitle = required(rootView, R.id.under_construct_title);
    this.underConstructDescription = required(rootView, R.id.under_construct_description);
    this.passwordView = required(rootView, R.id.password_view);
    this.passwordLayoutBackIcon = required(rootView, R.id.password_layout_back_icon);
    this.passwordLayoutTitle = required(rootView, R.id.password_layout_title);
    this.passwordLayoutDescription = required(rootView, R.id.password_layout_description);
    this.passwordLayoutPasswordEt = required(rootView, R.id.password_layout_password_et);
    this.passwordLayoutRememberCheckbox = required(rootView, R.id.password_layout_remember_checkbox);
    this.passwordLayoutRememberText = required(rootView, R.id.password_layout_remember_text);
    this.passwordLayoutSubmitCard = required(rootView, R.id.password_layout_submit_card);
    this.passwordLayoutSubmitText = required(rootView, R.id.password_layout_submit_text);
    this.subscribeView = required(rootView, R.id.subscribe_view);
    this.subscribeLayoutBackIcon = required(rootView, R.id.subscribe_layout_back_icon);
    this.subscribeLayoutTitle = required(rootView, R.id.subscribe_layout_title);
    this.subscribeLayoutDescription = required(rootView, R.id.subscribe_layout_description);
    this.subscribeLayoutSubsRoot = required(rootView, R.id.subscribe_layout_subs_root);
    this.subscribeLayoutBuyLayout = required(rootView, R.id.subscribe_layout_buy_layout);
    this.subscribeLayoutBuyText = required(rootView, R.id.subscribe_layout_buy_text);
    this.subscribeLayoutDescription2 = required(rootView, R.id.subscribe_layout_description2);
    this.subscribeLayoutSubscribeExpired = required(rootView, R.id.subscribe_layout_subscribe_expired);
    this.subscribeLayoutWatchAd = required(rootView, R.id.subscribe_layout_watch_ad);
    this.subscribeLayoutIfAlreadyPurchasedLogin = required(rootView, R.id.subscribe_layout_if_already_purchased_login);
    this.subscribeLayoutLogin = required(rootView, R.id.subscribe_layout_login);
    this.subscribeLayoutPreview = required(rootView, R.id.subscribe_layout_preview);
    this.pleaseWatchFullAdView = required(rootView, R.id.please_watch_full_ad_view);
    this.pleaseWatchFullAdText = required(rootView, R.id.please_watch_full_ad_text);
    this.pleaseWatchFullAdButton = required(rootView, R.id.please_watch_full_ad_button);
    this.loadingView = required(rootView, R.id.loading_view);
    this.loading = required(rootView, R.id.loading);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout's root gets no LayoutParams from the inflater.
   */
  @NonNull
  public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. The view is added on the next line, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a view already added to parent stays there.
    return bind(root);
  }

  @NonNull
  public static ActivityPostBinding bind(@NonNull View rootView) {
    // A root that is not a CoordinatorLayout fails with ClassCastException before any id is
    // checked.
    return new ActivityPostBinding((CoordinatorLayout) rootView);
  }

  /** The view with the id; a layout without it is a programming error. */
  private static <T extends View> T required(View rootView, int id) {
    // findChildViewById returns null both when rootView is not a ViewGroup and when no descendant
    // has the id. Both cases end in the same exception.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName turns the integer id into its resource name for the message. It throws
      // Resources.NotFoundException itself if these resources do not know the id.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
