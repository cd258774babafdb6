/*
 * Gives typed access to one ticket message: the row itself, the reply text, the attachment text
 * and the date. inflate builds the row and passes it to bind. bind treats the root as the row and
 * requires reply_text, attachment and date in that order. It throws a NullPointerException naming
 * the first id it cannot find, otherwise it returns an immutable binding.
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
 * Typed handles to the views of the item_ticket_reply layout, one message of a ticket.
 */
public final class ItemTicketReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, reachable publicly because the root field is private.
   */
  @NonNull
  public final LinearLayout rowRoot;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView attachment;

  @NonNull
  public final TextView date;

  private ItemTicketReplyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowRoot, @NonNull TextView replyText, @NonNull TextView attachment, @NonNull TextView date) {
    this.rootView = rootView;
    this.rowRoot = rowRoot;
    this.replyText = replyText;
    this.attachment = attachment;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the message's own root, never the parent,
    // so bind gets the right tree. A null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_ticket_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, because findChildViewById never matches the
      // root itself. A non-LinearLayout root throws ClassCastException here, before any lookup.
      LinearLayout rowRoot = (LinearLayout) rootView;
      id = R.id.reply_text;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }
      // The attachment view is required like the others, so a layout without it fails even for
      // messages with no attachment.
      id = R.id.attachment;
      TextView attachment = ViewBindings.findChildViewById(rootView, id);
      if (attachment == null) {
        break missingId;
      }
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }
      return new ItemTicketReplyBinding((LinearLayout) rootView, rowRoot, replyText, attachment, date);
    }
    // id still names the lookup that failed, which the message shows by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

