/*
 * Holds typed references to one navigation drawer row: an arrow icon, a bubble text, a divider, a
 * clickable LinearLayout, a row icon and the row text. Both inflate overloads build the tree from
 * R.layout.drawer_item_row and pass its root to bind. bind looks up the six children by id before
 * it calls the constructor, so a binding only exists with all of them present.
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

import ir.almelix.mpapp.R;

/**
 * Typed handles to the views of the drawer_item_row layout, one item of the navigation drawer.
 */
public final class DrawerItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconicsImageView arrow;

  @NonNull
  public final TextView bubble;

  /**
   * Typed as plain View, so bind accepts any view class under the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout navRowClick;

  @NonNull
  public final IconicsImageView navRowIcon;

  @NonNull
  public final TextView navRowText;

  private DrawerItemRowBinding(@NonNull LinearLayout rootView, @NonNull IconicsImageView arrow,
      @NonNull TextView bubble, @NonNull View divider, @NonNull LinearLayout navRowClick,
      @NonNull IconicsImageView navRowIcon, @NonNull TextView navRowText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bubble = bubble;
    this.divider = divider;
    this.navRowClick = navRowClick;
    this.navRowIcon = navRowIcon;
    this.navRowText = navRowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and therefore no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater's return value at the row root that bind needs. Attaching happens
    // explicitly below.
    View root = inflater.inflate(R.layout.drawer_item_row, parent, false);
    if (attachToParent) {
      // This requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemRowBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the other bindings, nothing is cast before the lookups. The root type is checked only
    // at construction.
    missingId: {
      id = R.id.arrow;
      IconicsImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bubble;
      TextView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.nav_row_click;
      LinearLayout navRowClick = ViewBindings.findChildViewById(rootView, id);
      if (navRowClick == null) {
        break missingId;
      }

      id = R.id.nav_row_icon;
      IconicsImageView navRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (navRowIcon == null) {
        break missingId;
      }

      id = R.id.nav_row_text;
      TextView navRowText = ViewBindings.findChildViewById(rootView, id);
      if (navRowText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed, so a root of another type
      // gives ClassCastException only when no child is missing.
      return new DrawerItemRowBinding((LinearLayout) rootView, arrow, bubble, divider, navRowClick,
          navRowIcon, navRowText);
    }
    // id holds the first lookup that failed, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
