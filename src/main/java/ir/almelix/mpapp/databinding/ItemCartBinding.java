/*
 * Binds one cart row, in which the title, price, count, and the minus, plus and remove controls
 * are all TextViews. The private constructor resolves each of them through find while assigning
 * the fields, so construction either yields every view or throws on the first missing id.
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

import ir.almelix.mpapp.R;

/**
 * Binding for item_cart: one cart line with its count buttons.
 */
public final class ItemCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView minusBtn;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView plusBtn;

  @NonNull
  public final TextView removeBtn;

  /**
   * The constructor is reached only through bind, which has already cast the root to LinearLayout.
   */
  private ItemCartBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // The lookup order is fixed. For example, if price is missing, title has already been found
    // and minus_btn, count, plus_btn and remove_btn are never searched.
    this.title = find(rootView, R.id.title);
    this.price = find(rootView, R.id.price);
    this.minusBtn = find(rootView, R.id.minus_btn);
    this.count = find(rootView, R.id.count);
    this.plusBtn = find(rootView, R.id.plus_btn);
    this.removeBtn = find(rootView, R.id.remove_btn);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the list's container as parent gives the row matching layout params even when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.item_cart, parent, false);
    // When this branch is taken, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here, before any child is looked
    // up.
    return new ItemCartBinding((LinearLayout) rootView);
  }

  @SuppressWarnings("unchecked")
  private static <V extends View> V find(View rootView, int id) {
    // findViewById also checks rootView itself before searching its children.
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast is unchecked; a view of the wrong class fails at the typed field assignment in the
    // constructor.
    return (V) view;
  }
}
