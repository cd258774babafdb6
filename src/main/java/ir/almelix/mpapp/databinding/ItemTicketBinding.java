/*
 * Gives typed access to one ticket row: the row itself plus its subject and status text views.
 * bind takes the root as the row, then looks up the two text views in order. It throws a
 * NullPointerException naming the first one absent, otherwise it returns an immutable binding.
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

/**
 * Typed handles to the views of the item_ticket layout, one ticket row.
 */
public final class ItemTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. It is exposed publicly because rootView is private.
   */
  @NonNull
  public final LinearLayout rowRoot;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView status;

  private ItemTicketBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowRoot, @NonNull TextView subject, @NonNull TextView status) {
    this.rootView = rootView;
    this.rowRoot = rowRoot;
    this.subject = subject;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it names the view that was not found.
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, so the row root is taken by
      // casting rather than by id. The cast throws ClassCastException before any lookup if the
      // root is not a LinearLayout.
      LinearLayout rowRoot = (LinearLayout) rootView;
      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        // A missing subject stops the search here, so status is not checked and the error names
        // subject.
        break missingId;
      }
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      return new ItemTicketBinding((LinearLayout) rootView, rowRoot, subject, status);
    }
    // The int id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

