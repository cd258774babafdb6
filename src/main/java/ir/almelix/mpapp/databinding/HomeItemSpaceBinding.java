/*
 * Binds a layout with a LinearLayout root and one child with the id space, exposed as a plain
 * View. Only bind creates the binding; the inflate overloads inflate the layout, attach it when
 * asked, and then call bind.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.almelix.mpapp.R;

/**
 * Typed handles to the views of the home_item_space layout: a spacer whose height the caller sets.
 */
public final class HomeItemSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Because this is typed as View, any widget class with this id satisfies the lookup without a
   * ClassCastException.
   */
  @NonNull
  public final View space;

  /**
   * The constructor only stores the references; bind has already checked that space exists.
   */
  private HomeItemSpaceBinding(@NonNull LinearLayout rootView, @NonNull View space) {
    this.rootView = rootView;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens below and only on request.
    View root = inflater.inflate(R.layout.home_item_space, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemSpaceBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block and reaches the throw; a successful one
    // returns from inside the block.
    missingId: {
      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Here the root cast comes after the lookup, so a missing space is reported before a wrong
      // root type.
      return new HomeItemSpaceBinding((LinearLayout) rootView, space);
    }
    // id holds the first lookup that failed, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
