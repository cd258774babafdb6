/*
 * Binds the views of activity_gateway: an action bar with back icon and title, a loading
 * indicator, title, price and status TextViews, and a container named gatewaysRoot. inflate
 * inflates the layout and delegates to bind. bind looks up each id in order inside a labeled block
 * and breaks out on the first null, so the code after the block can throw with that id's name.
 * When all eight views are found, they go to the private constructor, and getRoot returns the root
 * LinearLayout.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Binding for activity_gateway: the purchase's title, price and status above the list of gateways.
 */
public final class ActivityGatewayBinding implements ViewBinding {
  /**
   * Returned by getRoot; root refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout actionbar;

  @NonNull
  public final IconicsImageView backIcon;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout gatewaysRoot;

  /**
   * Private, so only bind builds instances, after every lookup has succeeded.
   */
  private ActivityGatewayBinding(LinearLayout rootView, LinearLayout root, LinearLayout actionbar, IconicsImageView backIcon, TextView actionbarTitle, AVLoadingIndicatorView loading, TextView title, TextView price, TextView status, LinearLayout gatewaysRoot) {
    this.rootView = rootView;
    this.root = root;
    this.actionbar = actionbar;
    this.backIcon = backIcon;
    this.actionbarTitle = actionbarTitle;
    this.loading = loading;
    this.title = title;
    this.price = price;
    this.status = status;
    this.gatewaysRoot = gatewaysRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayBinding bind(@NonNull View rootView) {
    // The first absent view is named in the exception.
    int id;
    missingId: {
      // This cast runs before the lookups, so a root that is not a LinearLayout throws
      // ClassCastException before any missing id is reported.
      LinearLayout root = (LinearLayout) rootView;

      // id is updated before each lookup, so a break leaves it set to the missing one.
      id = R.id.actionbar;
      LinearLayout actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.back_icon;
      IconicsImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // title, price and status are checked in that order, so if price and status are both absent,
      // the message names price.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.gateways_root;
      LinearLayout gatewaysRoot = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysRoot == null) {
        break missingId;
      }

      // rootView and root are the same object, passed once for getRoot and once for the public
      // field.
      return new ActivityGatewayBinding((LinearLayout) rootView, root, actionbar, backIcon, actionbarTitle, loading, title, price, status, gatewaysRoot);
    }
    // Reached only through a break; getResourceName converts the id to its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
