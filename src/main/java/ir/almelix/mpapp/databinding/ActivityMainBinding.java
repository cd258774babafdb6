/*
 * Maps the main screen's inflated layout onto fifty-nine typed public fields, so callers reach
 * each view without findViewById. inflate creates the tree from activity_main and passes it to
 * bind. bind resolves every id under the root in one fixed order and stops at the first one not
 * found. Only after all of them succeed does it call the private constructor, so a binding never
 * exists with a null field. The outer FrameLayout is kept as rootView for getRoot, while the
 * public root field is a separate CoordinatorLayout found by id beneath it.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Typed handles to the views of the activity_main layout: the home page (action bar, swipe
 * layout with the block list, bottom bar), the under-construction overlay and the splash overlays.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout. getRoot returns it, and it is never the same
   * object as the public root field.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * actionbar, the three actionbarIcon fields, actionbarImg and actionbarTitle are the first
   * lookups in bind, in this declaration order. When several are missing, the earliest one is the
   * one reported.
   */
  @NonNull
  public final FrameLayout actionbar;

  @NonNull
  public final IconicsImageView actionbarIcon;

  @NonNull
  public final IconicsImageView actionbarIcon2;

  @NonNull
  public final IconicsImageView actionbarIcon3;

  @NonNull
  public final ImageView actionbarImg;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final TextView appName;

  /**
   * bind finds each of the six appUnderConstruct views directly under the root, not under
   * appUnderConstructView. Their nesting in the layout can therefore change without touching this
   * class; only their ids and view classes matter.
   */
  @NonNull
  public final TextView appUnderConstructDesc;

  @NonNull
  public final TextView appUnderConstructExitBtn;

  @NonNull
  public final TextView appUnderConstructHeader;

  @NonNull
  public final IconicsImageView appUnderConstructIcon;

  @NonNull
  public final TextView appUnderConstructLoginBtn;

  @NonNull
  public final LinearLayout appUnderConstructView;

  /**
   * First of five groups, b1 to b5, that share the same five members: a bubble TextView, a
   * FrameLayout, an IconicsImageView, a LinearLayout and a TextView. bind resolves the groups in
   * order, b1 first, and each group in that member order.
   */
  @NonNull
  public final TextView b1Bubble;

  @NonNull
  public final FrameLayout b1Frame;

  @NonNull
  public final IconicsImageView b1Ic;

  @NonNull
  public final LinearLayout b1Layout;

  @NonNull
  public final TextView b1Text;

  @NonNull
  public final TextView b2Bubble;

  @NonNull
  public final FrameLayout b2Frame;

  @NonNull
  public final IconicsImageView b2Ic;

  @NonNull
  public final LinearLayout b2Layout;

  @NonNull
  public final TextView b2Text;

  @NonNull
  public final TextView b3Bubble;

  @NonNull
  public final FrameLayout b3Frame;

  @NonNull
  public final IconicsImageView b3Ic;

  @NonNull
  public final LinearLayout b3Layout;

  @NonNull
  public final TextView b3Text;

  @NonNull
  public final TextView b4Bubble;

  @NonNull
  public final FrameLayout b4Frame;

  @NonNull
  public final IconicsImageView b4Ic;

  @NonNull
  public final LinearLayout b4Layout;

  @NonNull
  public final TextView b4Text;

  @NonNull
  public final TextView b5Bubble;

  @NonNull
  public final FrameLayout b5Frame;

  @NonNull
  public final IconicsImageView b5Ic;

  @NonNull
  public final LinearLayout b5Layout;

  @NonNull
  public final TextView b5Text;

  /**
   * bottombar is a FrameLayout and bottombarBackground is a separate view found by its own id.
   * bind does not check that one lies inside the other.
   */
  @NonNull
  public final FrameLayout bottombar;

  /**
   * Typed as plain View, so bind accepts any view class under this id, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View bottombarBackground;

  /**
   * bubble, bubble2 and bubble3 are TextViews outside the five numbered groups, each found by its
   * own id.
   */
  @NonNull
  public final TextView bubble;

  @NonNull
  public final TextView bubble2;

  @NonNull
  public final TextView bubble3;

  /**
   * loading and loadingS are two separate indicators, paired with loadingText and loadingTextS.
   * Each has its own id, so the S views never alias the plain ones.
   */
  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final AVLoadingIndicatorView loadingS;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView loadingTextS;

  @NonNull
  public final LinearLayout loadingViews;

  @NonNull
  public final ImageView mainMenuBackgroundImage;

  @NonNull
  public final LinearLayout mainMenuRoot;

  @NonNull
  public final IconicsImageView menuIcon;

  @NonNull
  public final FrameLayout realHomePage;

  /**
   * Found by R.id.root among the descendants of rootView, because findChildViewById does not test
   * the view it starts from. It is therefore a CoordinatorLayout inside the FrameLayout, not the
   * value getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout root;

  /**
   * splash1 is a plain View, while splash2, splashFullscreen and splashSimple are layouts. Only
   * those three can take children in code without a cast.
   */
  @NonNull
  public final View splash1;

  @NonNull
  public final FrameLayout splash2;

  @NonNull
  public final ImageView splash2Background;

  @NonNull
  public final FrameLayout splashFullscreen;

  @NonNull
  public final LinearLayout splashSimple;

  /**
   * Looked up last, so if it is the only view missing, every other lookup has already run before
   * the exception.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Private, so only bind creates instances, and only after every argument has been checked
   * non-null. Parameters are positional and many share a type: swapping two TextViews would still
   * compile but would bind the wrong views.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout actionbar,
      @NonNull IconicsImageView actionbarIcon, @NonNull IconicsImageView actionbarIcon2,
      @NonNull IconicsImageView actionbarIcon3, @NonNull ImageView actionbarImg,
      @NonNull TextView actionbarTitle, @NonNull TextView appName,
      @NonNull TextView appUnderConstructDesc, @NonNull TextView appUnderConstructExitBtn,
      @NonNull TextView appUnderConstructHeader, @NonNull IconicsImageView appUnderConstructIcon,
      @NonNull TextView appUnderConstructLoginBtn, @NonNull LinearLayout appUnderConstructView,
      @NonNull TextView b1Bubble, @NonNull FrameLayout b1Frame, @NonNull IconicsImageView b1Ic,
      @NonNull LinearLayout b1Layout, @NonNull TextView b1Text, @NonNull TextView b2Bubble,
      @NonNull FrameLayout b2Frame, @NonNull IconicsImageView b2Ic, @NonNull LinearLayout b2Layout,
      @NonNull TextView b2Text, @NonNull TextView b3Bubble, @NonNull FrameLayout b3Frame,
      @NonNull IconicsImageView b3Ic, @NonNull LinearLayout b3Layout, @NonNull TextView b3Text,
      @NonNull TextView b4Bubble, @NonNull FrameLayout b4Frame, @NonNull IconicsImageView b4Ic,
      @NonNull LinearLayout b4Layout, @NonNull TextView b4Text, @NonNull TextView b5Bubble,
      @NonNull FrameLayout b5Frame, @NonNull IconicsImageView b5Ic, @NonNull LinearLayout b5Layout,
      @NonNull TextView b5Text, @NonNull FrameLayout bottombar, @NonNull View bottombarBackground,
      @NonNull TextView bubble, @NonNull TextView bubble2, @NonNull TextView bubble3,
      @NonNull AVLoadingIndicatorView loading, @NonNull AVLoadingIndicatorView loadingS,
      @NonNull TextView loadingText, @NonNull TextView loadingTextS,
      @NonNull LinearLayout loadingViews, @NonNull ImageView mainMenuBackgroundImage,
      @NonNull LinearLayout mainMenuRoot, @NonNull IconicsImageView menuIcon,
      @NonNull FrameLayout realHomePage, @NonNull CoordinatorLayout root, @NonNull View splash1,
      @NonNull FrameLayout splash2, @NonNull ImageView splash2Background,
      @NonNull FrameLayout splashFullscreen, @NonNull LinearLayout splashSimple,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarIcon = actionbarIcon;
    this.actionbarIcon2 = actionbarIcon2;
    this.actionbarIcon3 = actionbarIcon3;
    this.actionbarImg = actionbarImg;
    this.actionbarTitle = actionbarTitle;
    this.appName = appName;
    this.appUnderConstructDesc = appUnderConstructDesc;
    this.appUnderConstructExitBtn = appUnderConstructExitBtn;
    this.appUnderConstructHeader = appUnderConstructHeader;
    this.appUnderConstructIcon = appUnderConstructIcon;
    this.appUnderConstructLoginBtn = appUnderConstructLoginBtn;
    this.appUnderConstructView = appUnderConstructView;
    this.b1Bubble = b1Bubble;
    this.b1Frame = b1Frame;
    this.b1Ic = b1Ic;
    this.b1Layout = b1Layout;
    this.b1Text = b1Text;
    this.b2Bubble = b2Bubble;
    this.b2Frame = b2Frame;
    this.b2Ic = b2Ic;
    this.b2Layout = b2Layout;
    this.b2Text = b2Text;
    this.b3Bubble = b3Bubble;
    this.b3Frame = b3Frame;
    this.b3Ic = b3Ic;
    this.b3Layout = b3Layout;
    this.b3Text = b3Text;
    this.b4Bubble = b4Bubble;
    this.b4Frame = b4Frame;
    this.b4Ic = b4Ic;
    this.b4Layout = b4Layout;
    this.b4Text = b4Text;
    this.b5Bubble = b5Bubble;
    this.b5Frame = b5Frame;
    this.b5Ic = b5Ic;
    this.b5Layout = b5Layout;
    this.b5Text = b5Text;
    this.bottombar = bottombar;
    this.bottombarBackground = bottombarBackground;
    this.bubble = bubble;
    this.bubble2 = bubble2;
    this.bubble3 = bubble3;
    this.loading = loading;
    this.loadingS = loadingS;
    this.loadingText = loadingText;
    this.loadingTextS = loadingTextS;
    this.loadingViews = loadingViews;
    this.mainMenuBackgroundImage = mainMenuBackgroundImage;
    this.mainMenuRoot = mainMenuRoot;
    this.menuIcon = menuIcon;
    this.realHomePage = realHomePage;
    this.root = root;
    this.splash1 = splash1;
    this.splash2 = splash2;
    this.splash2Background = splash2Background;
    this.splashFullscreen = splashFullscreen;
    this.splashSimple = splashSimple;
    this.swipeLayout = swipeLayout;
  }

  /**
   * Returns rootView, the outer FrameLayout, not the CoordinatorLayout held in the root field.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams for the layout's root from, so
   * its layout_ attributes are not applied. Use the three-argument form to keep them.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams. The add happens on
    // the next line, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated tree lacks any required id. When attachToParent is true, the
    // view has already been added to parent by then and stays there.
    return bind(root);
  }

  /**
   * Resolves all fifty-nine ids in a fixed order and throws NullPointerException naming the first
   * one absent. If rootView is not a ViewGroup, the first lookup returns null, so the error names
   * actionbar.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // missingId labels the block. break leaves it at the first null, and a complete pass returns
    // from inside it, so the code after the block runs only on failure. The String of the same
    // name below is a separate variable, because Java keeps labels in their own namespace.
    missingId: {
      // Each step writes id before its lookup, which is what lets the failure path report the
      // right resource. For example, if actionbar is found but actionbar_icon is not, id still
      // holds R.id.actionbar_icon when the block is left.
      id = R.id.actionbar;
      FrameLayout actionbar = ViewBindings.findChildViewById(rootView, id);
      // A null here means either that no descendant has the id or that rootView is not a
      // ViewGroup. Both cases are reported the same way.
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.actionbar_icon;
      IconicsImageView actionbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionbarIcon == null) {
        break missingId;
      }

      id = R.id.actionbar_icon2;
      IconicsImageView actionbarIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (actionbarIcon2 == null) {
        break missingId;
      }

      id = R.id.actionbar_icon3;
      IconicsImageView actionbarIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (actionbarIcon3 == null) {
        break missingId;
      }

      id = R.id.actionbar_img;
      ImageView actionbarImg = ViewBindings.findChildViewById(rootView, id);
      if (actionbarImg == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_under_construct_desc;
      TextView appUnderConstructDesc = ViewBindings.findChildViewById(rootView, id);
      if (appUnderConstructDesc == null) {
        break missingId;
      }

      id = R.id.app_under_construct_exit_btn;
      TextView appUnderConstructExitBtn = ViewBindings.findChildViewById(rootView, id);
      if (appUnderConstructExitBtn == null) {
        break missingId;
      }

      id = R.id.app_under_construct_header;
      TextView appUnderConstructHeader = ViewBindings.findChildViewById(rootView, id);
      if (appUnderConstructHeader == null) {
        break missingId;
      }

      id = R.id.app_under_construct_icon;
      IconicsImageView appUnderConstructIcon = ViewBindings.findChildViewById(rootView, id);
      if (appUnderConstructIcon == null) {
        break missingId;
      }

      id = R.id.app_under_construct_login_btn;
      TextView appUnderConstructLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (appUnderConstructLoginBtn == null) {
        break missingId;
      }

      id = R.id.app_under_construct_view;
      LinearLayout appUnderConstructView = ViewBindings.findChildViewById(rootView, id);
      if (appUnderConstructView == null) {
        break missingId;
      }

      // The b1 to b5 lookups follow, five per group, in bubble, frame, ic, layout, text order,
      // matching the constructor's parameter order.
      id = R.id.b1_bubble;
      TextView b1Bubble = ViewBindings.findChildViewById(rootView, id);
      if (b1Bubble == null) {
        break missingId;
      }

      id = R.id.b1_frame;
      FrameLayout b1Frame = ViewBindings.findChildViewById(rootView, id);
      if (b1Frame == null) {
        break missingId;
      }

      id = R.id.b1_ic;
      IconicsImageView b1Ic = ViewBindings.findChildViewById(rootView, id);
      if (b1Ic == null) {
        break missingId;
      }

      id = R.id.b1_layout;
      LinearLayout b1Layout = ViewBindings.findChildViewById(rootView, id);
      if (b1Layout == null) {
        break missingId;
      }

      id = R.id.b1_text;
      TextView b1Text = ViewBindings.findChildViewById(rootView, id);
      if (b1Text == null) {
        break missingId;
      }

      id = R.id.b2_bubble;
      TextView b2Bubble = ViewBindings.findChildViewById(rootView, id);
      if (b2Bubble == null) {
        break missingId;
      }

      id = R.id.b2_frame;
      FrameLayout b2Frame = ViewBindings.findChildViewById(rootView, id);
      if (b2Frame == null) {
        break missingId;
      }

      id = R.id.b2_ic;
      IconicsImageView b2Ic = ViewBindings.findChildViewById(rootView, id);
      if (b2Ic == null) {
        break missingId;
      }

      id = R.id.b2_layout;
      LinearLayout b2Layout = ViewBindings.findChildViewById(rootView, id);
      if (b2Layout == null) {
        break missingId;
      }

      id = R.id.b2_text;
      TextView b2Text = ViewBindings.findChildViewById(rootView, id);
      if (b2Text == null) {
        break missingId;
      }

      id = R.id.b3_bubble;
      TextView b3Bubble = ViewBindings.findChildViewById(rootView, id);
      if (b3Bubble == null) {
        break missingId;
      }

      id = R.id.b3_frame;
      FrameLayout b3Frame = ViewBindings.findChildViewById(rootView, id);
      if (b3Frame == null) {
        break missingId;
      }

      id = R.id.b3_ic;
      IconicsImageView b3Ic = ViewBindings.findChildViewById(rootView, id);
      if (b3Ic == null) {
        break missingId;
      }

      id = R.id.b3_layout;
      LinearLayout b3Layout = ViewBindings.findChildViewById(rootView, id);
      if (b3Layout == null) {
        break missingId;
      }

      id = R.id.b3_text;
      TextView b3Text = ViewBindings.findChildViewById(rootView, id);
      if (b3Text == null) {
        break missingId;
      }

      id = R.id.b4_bubble;
      TextView b4Bubble = ViewBindings.findChildViewById(rootView, id);
      if (b4Bubble == null) {
        break missingId;
      }

      id = R.id.b4_frame;
      FrameLayout b4Frame = ViewBindings.findChildViewById(rootView, id);
      if (b4Frame == null) {
        break missingId;
      }

      id = R.id.b4_ic;
      IconicsImageView b4Ic = ViewBindings.findChildViewById(rootView, id);
      if (b4Ic == null) {
        break missingId;
      }

      id = R.id.b4_layout;
      LinearLayout b4Layout = ViewBindings.findChildViewById(rootView, id);
      if (b4Layout == null) {
        break missingId;
      }

      id = R.id.b4_text;
      TextView b4Text = ViewBindings.findChildViewById(rootView, id);
      if (b4Text == null) {
        break missingId;
      }

      id = R.id.b5_bubble;
      TextView b5Bubble = ViewBindings.findChildViewById(rootView, id);
      if (b5Bubble == null) {
        break missingId;
      }

      id = R.id.b5_frame;
      FrameLayout b5Frame = ViewBindings.findChildViewById(rootView, id);
      if (b5Frame == null) {
        break missingId;
      }

      id = R.id.b5_ic;
      IconicsImageView b5Ic = ViewBindings.findChildViewById(rootView, id);
      if (b5Ic == null) {
        break missingId;
      }

      id = R.id.b5_layout;
      LinearLayout b5Layout = ViewBindings.findChildViewById(rootView, id);
      if (b5Layout == null) {
        break missingId;
      }

      id = R.id.b5_text;
      TextView b5Text = ViewBindings.findChildViewById(rootView, id);
      if (b5Text == null) {
        break missingId;
      }

      id = R.id.bottombar;
      FrameLayout bottombar = ViewBindings.findChildViewById(rootView, id);
      if (bottombar == null) {
        break missingId;
      }

      id = R.id.bottombar_background;
      View bottombarBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottombarBackground == null) {
        break missingId;
      }

      id = R.id.bubble;
      TextView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.bubble2;
      TextView bubble2 = ViewBindings.findChildViewById(rootView, id);
      if (bubble2 == null) {
        break missingId;
      }

      id = R.id.bubble3;
      TextView bubble3 = ViewBindings.findChildViewById(rootView, id);
      if (bubble3 == null) {
        break missingId;
      }

      // R.id.loading is also used by the logout dialog binding. Lookups are scoped to this
      // rootView, so only a descendant of this tree can match.
      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_s;
      AVLoadingIndicatorView loadingS = ViewBindings.findChildViewById(rootView, id);
      if (loadingS == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loading_text_s;
      TextView loadingTextS = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextS == null) {
        break missingId;
      }

      id = R.id.loading_views;
      LinearLayout loadingViews = ViewBindings.findChildViewById(rootView, id);
      if (loadingViews == null) {
        break missingId;
      }

      id = R.id.main_menu_background_image;
      ImageView mainMenuBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuBackgroundImage == null) {
        break missingId;
      }

      id = R.id.main_menu_root;
      LinearLayout mainMenuRoot = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuRoot == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      IconicsImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.real_home_page;
      FrameLayout realHomePage = ViewBindings.findChildViewById(rootView, id);
      if (realHomePage == null) {
        break missingId;
      }

      id = R.id.root;
      CoordinatorLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.splash1;
      View splash1 = ViewBindings.findChildViewById(rootView, id);
      if (splash1 == null) {
        break missingId;
      }

      id = R.id.splash2;
      FrameLayout splash2 = ViewBindings.findChildViewById(rootView, id);
      if (splash2 == null) {
        break missingId;
      }

      id = R.id.splash2_background;
      ImageView splash2Background = ViewBindings.findChildViewById(rootView, id);
      if (splash2Background == null) {
        break missingId;
      }

      id = R.id.splash_fullscreen;
      FrameLayout splashFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (splashFullscreen == null) {
        break missingId;
      }

      id = R.id.splash_simple;
      LinearLayout splashSimple = ViewBindings.findChildViewById(rootView, id);
      if (splashSimple == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups. A root of another type that has every child
      // present fails here with ClassCastException, not with the missing-view message.
      return new ActivityMainBinding((FrameLayout) rootView, actionbar, actionbarIcon,
          actionbarIcon2, actionbarIcon3, actionbarImg, actionbarTitle, appName,
          appUnderConstructDesc, appUnderConstructExitBtn, appUnderConstructHeader,
          appUnderConstructIcon, appUnderConstructLoginBtn, appUnderConstructView, b1Bubble,
          b1Frame, b1Ic, b1Layout, b1Text, b2Bubble, b2Frame, b2Ic, b2Layout, b2Text, b3Bubble,
          b3Frame, b3Ic, b3Layout, b3Text, b4Bubble, b4Frame, b4Ic, b4Layout, b4Text, b5Bubble,
          b5Frame, b5Ic, b5Layout, b5Text, bottombar, bottombarBackground, bubble, bubble2, bubble3,
          loading, loadingS, loadingText, loadingTextS, loadingViews, mainMenuBackgroundImage,
          mainMenuRoot, menuIcon, realHomePage, root, splash1, splash2, splash2Background,
          splashFullscreen, splashSimple, swipeLayout);
    }
    // id holds the first lookup that failed, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName rather than the integer id, so
    // the log shows which layout entry is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
