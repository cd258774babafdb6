/*
 * Binds item_referral_invited_user, a LinearLayout holding date, name and phone texts and a
 * divider view, presumably inflated once per row. inflate creates the view tree and passes it to
 * bind, which looks up the four children in order and throws NullPointerException naming the first
 * one absent. The root has no separate field and is reached only through getRoot.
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

public final class ItemReferralInvitedUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Typed as plain View, so whatever view class the layout puts at this ID is accepted without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  /**
   * Private, so bind is the only way to build an instance, after all four lookups have succeeded.
   */
  private ItemReferralInvitedUserBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull View divider, @NonNull TextView name, @NonNull TextView phone) {
    this.rootView = rootView;
    this.date = date;
    this.divider = divider;
    this.name = name;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferralInvitedUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferralInvitedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; it is added separately below.
    View root = inflater.inflate(R.layout.item_referral_invited_user, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferralInvitedUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so that a break leaves the missing ID in it; the checks stop at
    // the first miss.
    missingId: {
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The root is cast only here, after all four children are found, so a root that is not a
      // LinearLayout raises ClassCastException rather than the missing-view exception.
      return new ItemReferralInvitedUserBinding((LinearLayout) rootView, date, divider, name,
          phone);
    }
    // For example, if date and divider exist but name does not, id is R.id.name and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
