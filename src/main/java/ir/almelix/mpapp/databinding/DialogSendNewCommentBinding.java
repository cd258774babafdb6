/*
 * Binds the dialog_send_new_comment layout, a form with a close icon, a header, labeled name,
 * comment and captcha inputs, a loading indicator and a submit card with its text. Both inflate
 * overloads create the tree and defer to bind. bind casts the root, looks up the eleven children
 * in order and builds the binding only when every one is present. A missing child stops the search
 * at once and is reported by its resource name.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Typed handles to the views of the dialog_send_new_comment layout, the form of a new comment or reply.
 */
public final class DialogSendNewCommentBinding implements ViewBinding {
  /**
   * Held for getRoot. It is the identical object stored in rootdialog.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootdialog;

  @NonNull
  public final IconicsImageView close;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final EditText commentEt;

  @NonNull
  public final TextView captchaTv;

  @NonNull
  public final EditText captchaEt;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final CardView submitCard;

  @NonNull
  public final TextView submitText;

  /**
   * Reached only from bind once every view was found, so none of these arguments is null.
   */
  private DialogSendNewCommentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootdialog, @NonNull IconicsImageView close, @NonNull TextView headerTv, @NonNull TextView nameTv, @NonNull EditText nameEt, @NonNull TextView commentTv, @NonNull EditText commentEt, @NonNull TextView captchaTv, @NonNull EditText captchaEt, @NonNull AVLoadingIndicatorView loading, @NonNull CardView submitCard, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.rootdialog = rootdialog;
    this.close = close;
    this.headerTv = headerTv;
    this.nameTv = nameTv;
    this.nameEt = nameEt;
    this.commentTv = commentTv;
    this.commentEt = commentEt;
    this.captchaTv = captchaTv;
    this.captchaEt = captchaEt;
    this.loading = loading;
    this.submitCard = submitCard;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendNewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, which leaves the root detached and
    // without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendNewCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root. With true it would
    // return the parent, which bind cannot use.
    View root = inflater.inflate(R.layout.dialog_send_new_comment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendNewCommentBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and goes to the throw. Because id is set
    // before each search, it names the view that was not found.
    missingId: {
      // Cast before any search: a non-LinearLayout root raises ClassCastException, not the
      // missing-view error.
      LinearLayout rootdialog = (LinearLayout) rootView;
      id = R.id.close;
      IconicsImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }
      id = R.id.name_et;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }
      id = R.id.comment_tv;
      TextView commentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTv == null) {
        break missingId;
      }
      // The checks are sequential, so if name_et is missing, comment_et and the later ids are
      // never searched and only name_et appears in the message.
      id = R.id.comment_et;
      EditText commentEt = ViewBindings.findChildViewById(rootView, id);
      if (commentEt == null) {
        break missingId;
      }
      id = R.id.captcha_tv;
      TextView captchaTv = ViewBindings.findChildViewById(rootView, id);
      if (captchaTv == null) {
        break missingId;
      }
      id = R.id.captcha_et;
      EditText captchaEt = ViewBindings.findChildViewById(rootView, id);
      if (captchaEt == null) {
        break missingId;
      }
      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.submit_card;
      CardView submitCard = ViewBindings.findChildViewById(rootView, id);
      if (submitCard == null) {
        break missingId;
      }
      id = R.id.submit_text;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }
      return new DialogSendNewCommentBinding((LinearLayout) rootView, rootdialog, close, headerTv, nameTv, nameEt, commentTv, commentEt, captchaTv, captchaEt, loading, submitCard, submitText);
    }
    // id converted to its full resource name, for example the name_et entry when that input was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

