/*
 * Gives typed access to a two-column group: the outer root, an inner root, both columns and the
 * divider. bind looks up four ids under the root in order and takes the outer root as the root
 * itself. It throws a NullPointerException naming the first id absent. The inflate overloads only
 * create the tree and pass it to bind.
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
 * Typed handles to the views of the post_item_group layout: two columns of blocks with an optional
 * divider between them.
 */
public final class PostItemGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout col1;

  @NonNull
  public final LinearLayout col2;

  /**
   * Typed as plain View, so any view class carrying the divider id satisfies bind. It must still
   * be present in the layout.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout innerRoot;

  /**
   * This is the same object as rootView. innerRoot, by contrast, is a separate descendant found by
   * id.
   */
  @NonNull
  public final LinearLayout root;

  private PostItemGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout col1,
      @NonNull LinearLayout col2, @NonNull View divider, @NonNull LinearLayout innerRoot,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.col1 = col1;
    this.col2 = col2;
    this.divider = divider;
    this.innerRoot = innerRoot;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the group's own root. The parent is added to below
    // only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.post_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostItemGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching. For example, a layout with both columns but no divider
    // leaves id as R.id.divider when the block exits.
    missingId: {
      id = R.id.col1;
      LinearLayout col1 = ViewBindings.findChildViewById(rootView, id);
      if (col1 == null) {
        break missingId;
      }

      id = R.id.col2;
      LinearLayout col2 = ViewBindings.findChildViewById(rootView, id);
      if (col2 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.inner_root;
      LinearLayout innerRoot = ViewBindings.findChildViewById(rootView, id);
      if (innerRoot == null) {
        break missingId;
      }

      // root is the root itself, so it needs no lookup.
      LinearLayout root = (LinearLayout) rootView;

      // The root is cast twice, here and for root, and both casts yield the same view. A root of
      // another type throws ClassCastException once every lookup has passed.
      return new PostItemGroupBinding((LinearLayout) rootView, col1, col2, divider, innerRoot,
          root);
    }
    // id holds the first lookup that failed, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
