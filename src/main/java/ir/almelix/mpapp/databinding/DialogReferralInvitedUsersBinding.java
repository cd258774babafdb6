/*
 * Binds the dialog_referral_invited_users layout: a header TextView and an items container, with
 * the root LinearLayout also exposed as dialogBackground. inflate builds the view tree and hands
 * it to bind, which checks header and then items_container and throws NullPointerException naming
 * the first one that is absent.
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

public final class DialogReferralInvitedUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken in bind by a cast of the root.
   */
  @NonNull
  public final LinearLayout dialogBackground;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout itemsContainer;

  /**
   * Private, so instances only come from bind after both lookups have succeeded.
   */
  private DialogReferralInvitedUsersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogBackground, @NonNull TextView header,
      @NonNull LinearLayout itemsContainer) {
    this.rootView = rootView;
    this.dialogBackground = dialogBackground;
    this.header = header;
    this.itemsContainer = itemsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReferralInvitedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReferralInvitedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate step below.
    View root = inflater.inflate(R.layout.dialog_referral_invited_users, parent, false);
    // Calling this with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReferralInvitedUsersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before either ID is checked.
      LinearLayout dialogBackground = (LinearLayout) rootView;

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.items_container;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      return new DialogReferralInvitedUsersBinding((LinearLayout) rootView, dialogBackground,
          header, itemsContainer);
    }
    // For example, with header present but items_container missing, id is still
    // R.id.items_container and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
