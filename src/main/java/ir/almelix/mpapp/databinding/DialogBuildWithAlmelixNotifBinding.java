/*
 * Binds the dialog_build_with_almelix_notif layout, whose top view must be a LinearLayout, to
 * typed fields. inflate creates the tree and passes it to bind, which looks up six children by id
 * and throws on the first one that is absent.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.almelix.mpapp.R;

/**
 * Typed handles to the views of the dialog_build_with_almelix_notif layout. All fields are
 * non-null once bind returns.
 */
public final class DialogBuildWithAlmelixNotifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView desc2;

  /**
   * Same object as rootView: bind takes it from the top view instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout dialogBackground;

  @NonNull
  public final ImageView img;

  @NonNull
  public final CardView leftBtn;

  @NonNull
  public final TextView leftBtnText;

  @NonNull
  public final TextView link;

  private DialogBuildWithAlmelixNotifBinding(@NonNull LinearLayout rootView,
      @NonNull TextView desc, @NonNull TextView desc2, @NonNull LinearLayout dialogBackground,
      @NonNull ImageView img, @NonNull CardView leftBtn, @NonNull TextView leftBtnText,
      @NonNull TextView link) {
    this.rootView = rootView;
    this.desc = desc;
    this.desc2 = desc2;
    this.dialogBackground = dialogBackground;
    this.img = img;
    this.leftBtn = leftBtn;
    this.leftBtnText = leftBtnText;
    this.link = link;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuildWithAlmelixNotifBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the top view gets no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuildWithAlmelixNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_build_with_almelix_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuildWithAlmelixNotifBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      // No lookup and no update of id here: the top view itself serves as dialogBackground. If it
      // is not a LinearLayout, the cast throws ClassCastException before img and the later views
      // are checked.
      LinearLayout dialogBackground = (LinearLayout) rootView;

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.left_btn;
      CardView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.left_btn_text;
      TextView leftBtnText = ViewBindings.findChildViewById(rootView, id);
      if (leftBtnText == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      return new DialogBuildWithAlmelixNotifBinding((LinearLayout) rootView, desc, desc2,
          dialogBackground, img, leftBtn, leftBtnText, link);
    }
    // id holds the last id assigned before the break, for example left_btn when the CardView is
    // missing, and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
