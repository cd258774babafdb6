/*
 * Binds the cart list layout. Here the private constructor resolves each view through the helper
 * find as it assigns the fields, rather than bind doing the lookups. A missing id stops
 * construction with a NullPointerException that names the id. A view of the wrong class fails with
 * ClassCastException at the field assignment.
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

import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Binding for fragment_cart_list: the cart items, the total and the next button.
 */
public final class FragmentCartListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout itemsRoot;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView gotoNext;

  private FragmentCartListBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // find uses View.findViewById, which checks the view's own id before its descendants, so root
    // can be rootView itself if the top view carries this id.
    this.root = find(rootView, R.id.root);
    // Fields are resolved in assignment order, so the first absent id in this sequence is the one
    // reported.
    this.loading = find(rootView, R.id.loading);
    this.emptyText = find(rootView, R.id.empty_text);
    this.itemsRoot = find(rootView, R.id.items_root);
    this.totalPrice = find(rootView, R.id.total_price);
    this.gotoNext = find(rootView, R.id.goto_next);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.fragment_cart_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartListBinding bind(@NonNull View rootView) {
    // The cast runs before the constructor, so a root that is not a LinearLayout fails with
    // ClassCastException before any id is searched.
    return new FragmentCartListBinding((LinearLayout) rootView);
  }

  @SuppressWarnings("unchecked")
  private static <V extends View> V find(View rootView, int id) {
    // This searches rootView and all of its descendants.
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // This cast is unchecked because of erasure; the real type check happens when the caller
    // assigns the result to its typed field.
    return (V) view;
  }
}
