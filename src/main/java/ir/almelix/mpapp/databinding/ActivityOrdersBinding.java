/*
 * Looks up the order screen's views one by one in the constructor through the find helper, in
 * field order. The first absent id aborts construction with a NullPointerException, so no partly
 * filled binding is returned. bind only casts the root to LinearLayout and hands it over.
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

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Binding for activity_orders: the order screens (an order, the orders, a form order, the form orders): a list or details and one action button.
 */
public final class ActivityOrdersBinding implements ViewBinding {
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
  public final TextView emptyText;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView actionBtn;

  private ActivityOrdersBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // find uses View.findViewById, which also tests rootView itself. So root is rootView when the
    // outer view carries R.id.root, unlike the findChildViewById lookups in the other bindings.
    this.root = find(rootView, R.id.root);
    this.actionbar = find(rootView, R.id.actionbar);
    this.backIcon = find(rootView, R.id.back_icon);
    this.actionbarTitle = find(rootView, R.id.actionbar_title);
    this.loading = find(rootView, R.id.loading);
    this.emptyText = find(rootView, R.id.empty_text);
    this.content = find(rootView, R.id.content);
    this.details = find(rootView, R.id.details);
    this.actionBtn = find(rootView, R.id.action_btn);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrdersBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here, before any id is checked.
    return new ActivityOrdersBinding((LinearLayout) rootView);
  }

  /**
   * The cast to V is unchecked because of erasure. A view of the wrong class passes through find
   * and fails with ClassCastException at the field assignment in the constructor.
   */
  @SuppressWarnings("unchecked")
  private static <V extends View> V find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return (V) view;
  }
}
