/*
 * Gives typed access to the navigation drawer's views: header image and title, night-mode switch,
 * the account box with its icon, texts and button, and the holder for item rows. bind looks up
 * nine ids under the root in a fixed order and takes the menu layout as the root itself. It throws
 * a NullPointerException naming the first id it cannot find. When all are present it returns an
 * immutable binding whose fields stay tied to that one inflated menu. The inflate overloads only
 * create the tree and hand it to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;

/**
 * Typed handles to the views of the nav_drawer_menu layout: header, night-mode switch, account box
 * and the holder of the item rows.
 */
public final class NavDrawerMenuBinding implements ViewBinding {
  /**
   * getRoot returns this root. It is the same object that bind stores in drawerMenuLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountBox;

  @NonNull
  public final TextView accountBtn;

  @NonNull
  public final IconicsImageView accountIcon;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final TextView accountText;

  /**
   * bind fills this with the cast root, so it is identical to rootView.
   */
  @NonNull
  public final LinearLayout drawerMenuLayout;

  @NonNull
  public final ImageView navImage;

  /**
   * Rows are added into this container by callers. bind only checks that it exists.
   */
  @NonNull
  public final LinearLayout navItemsHolder;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final IconicsImageView nightSwitcher;

  private NavDrawerMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout accountBox,
      @NonNull TextView accountBtn, @NonNull IconicsImageView accountIcon,
      @NonNull TextView accountNameText, @NonNull TextView accountText,
      @NonNull LinearLayout drawerMenuLayout, @NonNull ImageView navImage,
      @NonNull LinearLayout navItemsHolder, @NonNull TextView navTitle,
      @NonNull IconicsImageView nightSwitcher) {
    this.rootView = rootView;
    this.accountBox = accountBox;
    this.accountBtn = accountBtn;
    this.accountIcon = accountIcon;
    this.accountNameText = accountNameText;
    this.accountText = accountText;
    this.drawerMenuLayout = drawerMenuLayout;
    this.navImage = navImage;
    this.navItemsHolder = navItemsHolder;
    this.navTitle = navTitle;
    this.nightSwitcher = nightSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the menu has no container layout params until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the menu's root and not the parent. Attaching
    // happens below only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_drawer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerMenuBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching. A failure breaks out past the return, leaving id on
    // the view that was missing.
    missingId: {
      id = R.id.account_box;
      LinearLayout accountBox = ViewBindings.findChildViewById(rootView, id);
      if (accountBox == null) {
        break missingId;
      }

      id = R.id.account_btn;
      TextView accountBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountBtn == null) {
        break missingId;
      }

      id = R.id.account_icon;
      IconicsImageView accountIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.account_name_text;
      TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.account_text;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      // drawerMenuLayout is the root itself, so it needs no lookup.
      LinearLayout drawerMenuLayout = (LinearLayout) rootView;

      // The searches after the cast keep their order. For example, if nav_image and nav_title are
      // both absent, nav_image is reported.
      id = R.id.nav_image;
      ImageView navImage = ViewBindings.findChildViewById(rootView, id);
      if (navImage == null) {
        break missingId;
      }

      id = R.id.nav_items_holder;
      LinearLayout navItemsHolder = ViewBindings.findChildViewById(rootView, id);
      if (navItemsHolder == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.night_switcher;
      IconicsImageView nightSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (nightSwitcher == null) {
        break missingId;
      }

      // The root is cast again here. Both casts yield the same object stored in drawerMenuLayout,
      // so a wrong root type fails once the lookups have passed.
      return new NavDrawerMenuBinding((LinearLayout) rootView, accountBox, accountBtn, accountIcon,
          accountNameText, accountText, drawerMenuLayout, navImage, navItemsHolder, navTitle,
          nightSwitcher);
    }
    // id holds the first lookup that failed, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
