/*
 * Holds typed references to the views of activity_contact_us. These are an action bar, a header,
 * and four label and input pairs for phone or email, subject, text and captcha. There are also a
 * loading indicator and a submit card with its label. inflate inflates the layout unattached, adds
 * it to the parent on request, and then calls bind. bind casts the root and then looks up fifteen
 * children in layout order inside a labeled block. The first one absent breaks to a
 * NullPointerException that names its id.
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
 * Typed handles to the views of the activity_contact_us layout, the contact form.
 */
public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout actionbar;

  @NonNull
  public final IconicsImageView backIcon;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final TextView headerTv;

  /**
   * Each TextView ending in Tv is the label paired with the EditText ending in Et that follows it.
   * The pairs are phone or email, subject, text and captcha.
   */
  @NonNull
  public final TextView phoneEmailTv;

  /**
   * This holds whatever the user types; the binding itself does not read or check the input.
   */
  @NonNull
  public final EditText phoneEmailEt;

  @NonNull
  public final TextView subjectTv;

  @NonNull
  public final EditText subjectEt;

  @NonNull
  public final TextView textTv;

  @NonNull
  public final EditText textEt;

  @NonNull
  public final TextView captchaTv;

  /**
   * The captcha answer is entered here; its label is captchaTv.
   */
  @NonNull
  public final EditText captchaEt;

  /**
   * The loading indicator is bound separately from the submit card, so the two can be shown or
   * hidden independently.
   */
  @NonNull
  public final AVLoadingIndicatorView loading;

  /**
   * A CardView serves as the submit button, and its label is the separate submitText view.
   */
  @NonNull
  public final CardView submitCard;

  @NonNull
  public final TextView submitText;

  /**
   * The constructor is private and does no checks. bind has already confirmed all seventeen
   * arguments are non-null.
   */
  private ActivityContactUsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root, @NonNull LinearLayout actionbar, @NonNull IconicsImageView backIcon, @NonNull TextView actionbarTitle, @NonNull TextView headerTv, @NonNull TextView phoneEmailTv, @NonNull EditText phoneEmailEt, @NonNull TextView subjectTv, @NonNull EditText subjectEt, @NonNull TextView textTv, @NonNull EditText textEt, @NonNull TextView captchaTv, @NonNull EditText captchaEt, @NonNull AVLoadingIndicatorView loading, @NonNull CardView submitCard, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.root = root;
    this.actionbar = actionbar;
    this.backIcon = backIcon;
    this.actionbarTitle = actionbarTitle;
    this.headerTv = headerTv;
    this.phoneEmailTv = phoneEmailTv;
    this.phoneEmailEt = phoneEmailEt;
    this.subjectTv = subjectTv;
    this.subjectEt = subjectEt;
    this.textTv = textTv;
    this.textEt = textEt;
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
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params without adding the
    // view. The view is added below only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // id carries the last attempted lookup out of the labeled block, and after a break that is the
    // failed one.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws a ClassCastException
      // first.
      LinearLayout root = (LinearLayout) rootView;
      id = R.id.actionbar;
      // findChildViewById searches only below rootView.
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
      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }
      id = R.id.phone_email_tv;
      TextView phoneEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneEmailTv == null) {
        break missingId;
      }
      // The label is checked before its input, so when both are missing the exception names the
      // label.
      id = R.id.phone_email_et;
      EditText phoneEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEmailEt == null) {
        break missingId;
      }
      id = R.id.subject_tv;
      TextView subjectTv = ViewBindings.findChildViewById(rootView, id);
      if (subjectTv == null) {
        break missingId;
      }
      id = R.id.subject_et;
      EditText subjectEt = ViewBindings.findChildViewById(rootView, id);
      if (subjectEt == null) {
        break missingId;
      }
      id = R.id.text_tv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }
      id = R.id.text_et;
      EditText textEt = ViewBindings.findChildViewById(rootView, id);
      if (textEt == null) {
        break missingId;
      }
      id = R.id.captcha_tv;
      TextView captchaTv = ViewBindings.findChildViewById(rootView, id);
      if (captchaTv == null) {
        break missingId;
      }
      id = R.id.captcha_et;
      // The captcha input is looked up before the loading indicator and the submit views. Its
      // absence is reported ahead of theirs.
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
      // This return is reached only when all fifteen lookups succeeded. The root is passed both as
      // rootView and as root.
      return new ActivityContactUsBinding((LinearLayout) rootView, root, actionbar, backIcon, actionbarTitle, headerTv, phoneEmailTv, phoneEmailEt, subjectTv, subjectEt, textTv, textEt, captchaTv, captchaEt, loading, submitCard, submitText);
    }
    // This line is reached only through a break, and getResourceName turns the failed id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

