/*
 * Wraps an inflated activity_tickets view tree in fixed, typed references, so callers can reach
 * its action bar, back icon, title, loading indicator, empty-state text and RecyclerView without
 * their own lookups. Both inflate overloads build the tree from R.layout.activity_tickets and hand
 * its root to bind. bind resolves each of the six child ids in turn and calls the private
 * constructor only after every lookup succeeds. A binding therefore exists only when all children
 * were found; otherwise bind throws and no instance is made.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Typed handles to the views of the activity_tickets layout, the user's tickets.
 */
public final class ActivityTicketsBinding implements ViewBinding {
  /**
   * Backs getRoot. It is the same object as root, since bind passes rootView for both.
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
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final TextView nothingFoundText;

  @NonNull
  public final RecyclerView recyclerview;

  private ActivityTicketsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root, @NonNull LinearLayout actionbar, @NonNull IconicsImageView backIcon, @NonNull TextView actionbarTitle, @NonNull AVLoadingIndicatorView loading, @NonNull TextView nothingFoundText, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.root = root;
    this.actionbar = actionbar;
    this.backIcon = backIcon;
    this.actionbarTitle = actionbarTitle;
    this.loading = loading;
    this.nothingFoundText = nothingFoundText;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with true LayoutInflater returns the parent
    // instead of the layout root, and bind needs the root. The parent still supplies layout
    // parameters when given.
    View root = inflater.inflate(R.layout.activity_tickets, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves the failed id behind. For example,
    // if the layout lacks only recyclerview, the first five lookups succeed and the message names
    // recyclerview.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-id error.
      LinearLayout root = (LinearLayout) rootView;
      id = R.id.actionbar;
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
      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.nothing_found_text;
      TextView nothingFoundText = ViewBindings.findChildViewById(rootView, id);
      if (nothingFoundText == null) {
        break missingId;
      }
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }
      return new ActivityTicketsBinding((LinearLayout) rootView, root, actionbar, backIcon, actionbarTitle, loading, nothingFoundText, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

