/*
 * Binds item_referral_record, a LinearLayout holding amount, date and status texts and a divider
 * view. inflate creates the view tree and passes it to bind, which looks up the four children in
 * order and throws NullPointerException naming the first one absent. The root is reachable only
 * through getRoot.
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

import ir.almelix.mpapp.R;

public final class ItemReferralRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView date;

  /**
   * Held as plain View, so any view class at this ID in the layout is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView status;

  /**
   * Private, so instances only come from bind once all four lookups have succeeded.
   */
  private ItemReferralRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView date, @NonNull View divider, @NonNull TextView status) {
    this.rootView = rootView;
    this.amount = amount;
    this.date = date;
    this.divider = divider;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferralRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferralRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here only sets up layout params for it; adding the view is a separate step
    // below.
    View root = inflater.inflate(R.layout.item_referral_record, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferralRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Storing id before each search means a break leaves the first missing ID in it; later views
    // are not checked after a miss.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a non-LinearLayout root fails
      // here with ClassCastException.
      return new ItemReferralRecordBinding((LinearLayout) rootView, amount, date, divider, status);
    }
    // For example, if amount and date are found but divider is not, id is R.id.divider and the
    // message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
