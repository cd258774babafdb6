/*
 * Gives typed references to a ticket-reply dialog's views: a close icon, header and reply labels,
 * a reply input, an attachment area with its icon, loading indicator, text wrapper, text, check,
 * delete, value and limits views, then a captcha label and input, a loading indicator and a submit
 * card with its text. inflate builds the tree from R.layout.dialog_add_reply_on_ticket and passes
 * its root to bind. bind checks all nineteen child ids in a fixed order before the private
 * constructor runs, so either every field holds a view or no binding is returned.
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
 * Typed handles to the views of the dialog_add_reply_on_ticket layout, the reply form of a ticket.
 */
public final class DialogAddReplyOnTicketBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same object as rootdialog, so the two fields name one
   * view.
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
  public final TextView replyTv;

  @NonNull
  public final EditText replyEt;

  @NonNull
  public final TextView attachmentTv;

  @NonNull
  public final LinearLayout fileWrapper;

  @NonNull
  public final IconicsImageView fileIc;

  /**
   * This is a separate view from loading: it is found under file_loading, while loading uses its
   * own id.
   */
  @NonNull
  public final AVLoadingIndicatorView fileLoading;

  @NonNull
  public final LinearLayout fileTextWrapper;

  @NonNull
  public final TextView fileText;

  @NonNull
  public final IconicsImageView fileUploadCheck;

  @NonNull
  public final IconicsImageView fileDelete;

  @NonNull
  public final TextView fileVal;

  @NonNull
  public final TextView fileLimits;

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

  private DialogAddReplyOnTicketBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootdialog, @NonNull IconicsImageView close, @NonNull TextView headerTv, @NonNull TextView replyTv, @NonNull EditText replyEt, @NonNull TextView attachmentTv, @NonNull LinearLayout fileWrapper, @NonNull IconicsImageView fileIc, @NonNull AVLoadingIndicatorView fileLoading, @NonNull LinearLayout fileTextWrapper, @NonNull TextView fileText, @NonNull IconicsImageView fileUploadCheck, @NonNull IconicsImageView fileDelete, @NonNull TextView fileVal, @NonNull TextView fileLimits, @NonNull TextView captchaTv, @NonNull EditText captchaEt, @NonNull AVLoadingIndicatorView loading, @NonNull CardView submitCard, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.rootdialog = rootdialog;
    this.close = close;
    this.headerTv = headerTv;
    this.replyTv = replyTv;
    this.replyEt = replyEt;
    this.attachmentTv = attachmentTv;
    this.fileWrapper = fileWrapper;
    this.fileIc = fileIc;
    this.fileLoading = fileLoading;
    this.fileTextWrapper = fileTextWrapper;
    this.fileText = fileText;
    this.fileUploadCheck = fileUploadCheck;
    this.fileDelete = fileDelete;
    this.fileVal = fileVal;
    this.fileLimits = fileLimits;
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
  public static DialogAddReplyOnTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent and no attach, the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddReplyOnTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the dialog root itself for bind.
    // Attaching, when asked, is done below.
    View root = inflater.inflate(R.layout.dialog_add_reply_on_ticket, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddReplyOnTicketBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed check breaks to the one shared throw below instead of repeating
    // it, and id holds the id being searched when the break happens.
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before any child
      // is searched.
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
      id = R.id.reply_tv;
      TextView replyTv = ViewBindings.findChildViewById(rootView, id);
      if (replyTv == null) {
        break missingId;
      }
      id = R.id.reply_et;
      EditText replyEt = ViewBindings.findChildViewById(rootView, id);
      if (replyEt == null) {
        break missingId;
      }
      id = R.id.attachment_tv;
      TextView attachmentTv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentTv == null) {
        break missingId;
      }
      id = R.id.file_wrapper;
      LinearLayout fileWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fileWrapper == null) {
        break missingId;
      }
      id = R.id.file_ic;
      IconicsImageView fileIc = ViewBindings.findChildViewById(rootView, id);
      if (fileIc == null) {
        break missingId;
      }
      id = R.id.file_loading;
      AVLoadingIndicatorView fileLoading = ViewBindings.findChildViewById(rootView, id);
      if (fileLoading == null) {
        break missingId;
      }
      id = R.id.file_text_wrapper;
      LinearLayout fileTextWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fileTextWrapper == null) {
        break missingId;
      }
      id = R.id.file_text;
      TextView fileText = ViewBindings.findChildViewById(rootView, id);
      if (fileText == null) {
        break missingId;
      }
      id = R.id.file_upload_check;
      IconicsImageView fileUploadCheck = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadCheck == null) {
        break missingId;
      }
      id = R.id.file_delete;
      IconicsImageView fileDelete = ViewBindings.findChildViewById(rootView, id);
      if (fileDelete == null) {
        break missingId;
      }
      id = R.id.file_val;
      TextView fileVal = ViewBindings.findChildViewById(rootView, id);
      if (fileVal == null) {
        break missingId;
      }
      id = R.id.file_limits;
      TextView fileLimits = ViewBindings.findChildViewById(rootView, id);
      if (fileLimits == null) {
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
      // Lookups run in this fixed sequence, and only the earliest missing id is reported. For
      // example, with both captcha_et and submit_text absent, the message names captcha_et.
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
      // rootView is cast again here. This cannot fail, because the same cast already succeeded
      // when rootdialog was assigned.
      return new DialogAddReplyOnTicketBinding((LinearLayout) rootView, rootdialog, close, headerTv, replyTv, replyEt, attachmentTv, fileWrapper, fileIc, fileLoading, fileTextWrapper, fileText, fileUploadCheck, fileDelete, fileVal, fileLimits, captchaTv, captchaEt, loading, submitCard, submitText);
    }
    // Resources.getResourceName turns the numeric id into its full package:type/entry name, which
    // the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

