/*
 * Holds typed references to the views of activity_cart. The constructor does the lookups itself
 * through the private find helper. It checks root, actionbar, back_icon, actionbar_title and
 * fragment_root in that order, and throws on the first id it cannot find. Because of that, bind
 * only casts the root and constructs the object, and any missing view surfaces from inside the
 * constructor.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;

/**
 * Binding for activity_cart: the cart host, its action bar and the fragment_root the cart steps stack in.
 */
public final class ActivityCartBinding implements ViewBinding {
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
  public final FrameLayout fragmentRoot;

  private ActivityCartBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // find uses findViewById, which also matches rootView itself. So root can resolve to the root
    // view when the root carries that id.
    this.root = find(rootView, R.id.root);
    this.actionbar = find(rootView, R.id.actionbar);
    this.backIcon = find(rootView, R.id.back_icon);
    this.actionbarTitle = find(rootView, R.id.actionbar_title);
    this.fragmentRoot = find(rootView, R.id.fragment_root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    return new ActivityCartBinding((LinearLayout) rootView);
  }

  @SuppressWarnings("unchecked")
  private static <V extends View> V find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return (V) view;
  }
}
