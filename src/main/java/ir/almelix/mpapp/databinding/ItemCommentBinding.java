/*
 * Binds one comment row: the root LinearLayout, also exposed as rowRoot, and name, comment and
 * date text views. bind checks the ids in that order inside a labelled block. Any miss breaks out
 * of the block, and the id variable, set just before each search, supplies the resource name for
 * the NullPointerException.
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
 * Typed handles to the views of the item_comment layout, one comment row.
 */
public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; bind passes the one cast root for both parameters.
   */
  @NonNull
  public final LinearLayout rowRoot;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView date;

  /**
   * The constructor only stores the references; bind guarantees they are non-null before calling
   * it.
   */
  private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowRoot, @NonNull TextView name, @NonNull TextView comment, @NonNull TextView date) {
    this.rootView = rootView;
    this.rowRoot = rowRoot;
    this.name = name;
    this.comment = comment;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; adding to it happens below and only on request.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if children are missing.
      LinearLayout rowRoot = (LinearLayout) rootView;
      // For example, if name is found but comment is not, id is left as R.id.comment, the message
      // names comment, and date is never searched.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }
      // This is reached only when all three lookups have succeeded.
      return new ItemCommentBinding((LinearLayout) rootView, rowRoot, name, comment, date);
    }
    // id still holds the value set just before the failed search, so this names the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

