/*
 * Binds the order verification layout, whose root is a FrameLayout rather than a LinearLayout. The
 * private constructor resolves every child through find. bind only casts the given view and
 * constructs the binding, so the root type is checked before any id is searched. gotoNext is
 * itself a FrameLayout, and overlay is exposed as a plain View.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Binding for fragment_cart_verify: the order summary, the note and the submit button with its loading and overlay.
 */
public final class FragmentCartVerifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is resolved by id with find, so it is the view carrying the root id, which may be
   * rootView itself.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final EditText orderNote;

  @NonNull
  public final FrameLayout gotoNext;

  @NonNull
  public final TextView gotoNextText;

  @NonNull
  public final AVLoadingIndicatorView gotoNextLoading;

  @NonNull
  public final View overlay;

  /**
   * The lookups run in field order, and the first missing id aborts construction.
   */
  private FragmentCartVerifyBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.root = find(rootView, R.id.root);
    this.summaryText = find(rootView, R.id.summary_text);
    this.orderNote = find(rootView, R.id.order_note);
    this.gotoNext = find(rootView, R.id.goto_next);
    this.gotoNextText = find(rootView, R.id.goto_next_text);
    this.gotoNextLoading = find(rootView, R.id.goto_next_loading);
    // Because this field is typed as View, any view class with the overlay id passes the cast.
    this.overlay = find(rootView, R.id.overlay);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent; attachToParent decides whether it is added below.
    View root = inflater.inflate(R.layout.fragment_cart_verify, parent, false);
    // parent must be non-null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartVerifyBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout throws ClassCastException here, before any child is
    // searched.
    return new FragmentCartVerifyBinding((FrameLayout) rootView);
  }

  @SuppressWarnings("unchecked")
  private static <V extends View> V find(View rootView, int id) {
    // The search includes rootView itself as well as its descendants.
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast is unchecked; the check against the field's type happens at the assignment in the
    // constructor.
    return (V) view;
  }
}
