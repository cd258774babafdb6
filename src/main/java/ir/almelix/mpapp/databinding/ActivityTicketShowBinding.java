/*
 * Turns the activity_ticket_show view tree into one object whose public final fields point at each
 * view of a single ticket's screen. The inflate overloads build the tree and hand it to bind. bind
 * can also wrap an existing tree. bind casts the root first, then looks up every required id in a
 * fixed order, constructing the instance only when all are present. The first missing id is
 * reported in a NullPointerException. getRoot returns the outer LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Typed handles to the views of the activity_ticket_show layout, one ticket's thread.
 */
public final class ActivityTicketShowBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same view as root, so both fields refer to one object.
   */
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
  public final TextView actionbarSubject;

  @NonNull
  public final TextView statusValue;

  /**
   * A separate indicator from loading below, with its own id. The two can be shown or hidden
   * independently.
   */
  @NonNull
  public final AVLoadingIndicatorView loadingStatus;

  @NonNull
  public final IconicsImageView refresh;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Container for the bottom controls: closeExplainText and the reply and close cards. Each of
   * those is still looked up on its own id.
   */
  @NonNull
  public final LinearLayout ticketShowBottomRoot;

  @NonNull
  public final TextView closeExplainText;

  /**
   * Each action is a CardView paired with a TextView label, and bind requires both halves of the
   * pair.
   */
  @NonNull
  public final CardView newReplyCard;

  @NonNull
  public final TextView newReplyText;

  @NonNull
  public final CardView closeTicketCard;

  @NonNull
  public final TextView closeTicketText;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityTicketShowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root, @NonNull LinearLayout actionbar, @NonNull IconicsImageView backIcon, @NonNull TextView actionbarTitle, @NonNull TextView actionbarSubject, @NonNull TextView statusValue, @NonNull AVLoadingIndicatorView loadingStatus, @NonNull IconicsImageView refresh, @NonNull AVLoadingIndicatorView loading, @NonNull RecyclerView recyclerview, @NonNull LinearLayout ticketShowBottomRoot, @NonNull TextView closeExplainText, @NonNull CardView newReplyCard, @NonNull TextView newReplyText, @NonNull CardView closeTicketCard, @NonNull TextView closeTicketText) {
    this.rootView = rootView;
    this.root = root;
    this.actionbar = actionbar;
    this.backIcon = backIcon;
    this.actionbarTitle = actionbarTitle;
    this.actionbarSubject = actionbarSubject;
    this.statusValue = statusValue;
    this.loadingStatus = loadingStatus;
    this.refresh = refresh;
    this.loading = loading;
    this.recyclerview = recyclerview;
    this.ticketShowBottomRoot = ticketShowBottomRoot;
    this.closeExplainText = closeExplainText;
    this.newReplyCard = newReplyCard;
    this.newReplyText = newReplyText;
    this.closeTicketCard = closeTicketCard;
    this.closeTicketText = closeTicketText;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, leaving layout params to the layout's own XML.
   */
  @NonNull
  public static ActivityTicketShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, even when attaching. The parent only shapes the LayoutParams, and
    // bind gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_ticket_show, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a LinearLayout root containing all 15 ids below. Otherwise it throws ClassCastException
   * for the root type or NullPointerException for a missing id.
   */
  @NonNull
  public static ActivityTicketShowBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as a jump: a failed lookup breaks past the return to the throw, with id
    // still holding the failing id.
    missingId: {
      // The cast runs before any lookup, so a wrong root type fails at once, even when every child
      // exists.
      LinearLayout root = (LinearLayout) rootView;
      id = R.id.actionbar;
      // findChildViewById looks beneath rootView, not at the root itself, and yields null when the
      // id is absent.
      LinearLayout actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      id = R.id.back_icon;
      IconicsImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }
      id = R.id.actionbar_title;
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }
      id = R.id.actionbar_subject;
      TextView actionbarSubject = ViewBindings.findChildViewById(rootView, id);
      if (actionbarSubject == null) {
        break missingId;
      }
      id = R.id.status_value;
      TextView statusValue = ViewBindings.findChildViewById(rootView, id);
      if (statusValue == null) {
        break missingId;
      }
      id = R.id.loading_status;
      // Example: if status_value is found but loading_status is not, id is R.id.loading_status at
      // the break, and the message names that id.
      AVLoadingIndicatorView loadingStatus = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatus == null) {
        break missingId;
      }
      id = R.id.refresh;
      IconicsImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }
      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }
      id = R.id.ticket_show_bottom_root;
      LinearLayout ticketShowBottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (ticketShowBottomRoot == null) {
        break missingId;
      }
      id = R.id.close_explain_text;
      TextView closeExplainText = ViewBindings.findChildViewById(rootView, id);
      if (closeExplainText == null) {
        break missingId;
      }
      id = R.id.new_reply_card;
      CardView newReplyCard = ViewBindings.findChildViewById(rootView, id);
      if (newReplyCard == null) {
        break missingId;
      }
      id = R.id.new_reply_text;
      TextView newReplyText = ViewBindings.findChildViewById(rootView, id);
      if (newReplyText == null) {
        break missingId;
      }
      id = R.id.close_ticket_card;
      CardView closeTicketCard = ViewBindings.findChildViewById(rootView, id);
      if (closeTicketCard == null) {
        break missingId;
      }
      id = R.id.close_ticket_text;
      TextView closeTicketText = ViewBindings.findChildViewById(rootView, id);
      if (closeTicketText == null) {
        break missingId;
      }
      // rootView is cast again and passed with root, so the rootView and root fields hold the same
      // object.
      return new ActivityTicketShowBinding((LinearLayout) rootView, root, actionbar, backIcon, actionbarTitle, actionbarSubject, statusValue, loadingStatus, refresh, loading, recyclerview, ticketShowBottomRoot, closeExplainText, newReplyCard, newReplyText, closeTicketCard, closeTicketText);
    }
    // Reached only through a break. getResourceName gives the failed id's package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

