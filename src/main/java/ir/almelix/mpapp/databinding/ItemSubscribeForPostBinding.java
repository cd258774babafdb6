/*
 * Gives typed access to the card, icon and title of one subscription card. Here bind only casts
 * the root. The constructor does the lookups through required, which throws a NullPointerException
 * naming the first view it cannot find. The three field assignments therefore run in a fixed
 * order: card, then icon, then title.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;
import ir.almelix.mpapp.R;

/**
 * Typed handles to the views of the item_subscribe_for_post layout: one subscription card of the
 * post screen's subscription wall.
 */
public final class ItemSubscribeForPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final IconicsImageView icon;

  @NonNull
  public final TextView title;

  private ItemSubscribeForPostBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The assignment order sets which missing view is reported. If card and title are both absent,
    // card is named.
    this.card = required(rootView, R.id.card);
    this.icon = required(rootView, R.id.icon);
    this.title = required(rootView, R.id.title);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeForPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeForPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subscribe_for_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeForPostBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before any missing view is reported.
    return new ItemSubscribeForPostBinding((LinearLayout) rootView);
  }

  /** The view with the id; a layout without it is a programming error. */
  private static <T extends View> T required(View rootView, int id) {
    // The generic return lets each field infer its own view type. A view of the wrong class
    // surfaces as a ClassCastException at the constructor's assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The message carries the full resource name of the id, not its number.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
