/*
 * Wraps the dialog_page_jump layout in an object whose final fields hold its views, so callers
 * reach them without repeated findViewById calls. Both inflate overloads end in bind, which looks
 * up each child by ID, casts the root to LinearLayout, and either builds the binding or throws an
 * exception naming the first absent view. Fields are set once and never change, so a binding stays
 * tied to the single view tree it was built from.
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

import ir.almelix.mpapp.R;

public final class DialogPageJumpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconicsImageView close;

  /**
   * Refers to the same LinearLayout object as rootView; bind takes it by casting the root, not by
   * an ID lookup.
   */
  @NonNull
  public final LinearLayout dialogBackground;

  @NonNull
  public final IconicsImageView icon;

  @NonNull
  public final CardView okBtn;

  @NonNull
  public final TextView okBtnText;

  @NonNull
  public final EditText pageInput;

  @NonNull
  public final TextView title;

  /**
   * Private so that bind is the only way to build an instance, which means every field has already
   * been checked non-null.
   */
  private DialogPageJumpBinding(@NonNull LinearLayout rootView, @NonNull IconicsImageView close,
      @NonNull LinearLayout dialogBackground, @NonNull IconicsImageView icon,
      @NonNull CardView okBtn, @NonNull TextView okBtnText, @NonNull EditText pageInput,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.dialogBackground = dialogBackground;
    this.icon = icon;
    this.okBtn = okBtn;
    this.okBtnText = okBtnText;
    this.pageInput = pageInput;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPageJumpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPageJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view; the add, if asked for, happens below, and bind runs on the root
    // either way.
    View root = inflater.inflate(R.layout.dialog_page_jump, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPageJumpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so breaking out of this block leaves id holding the ID
    // of the first view not found; the checks run in this order and stop at the first miss.
    missingId: {
      id = R.id.close;
      IconicsImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout dialogBackground = (LinearLayout) rootView;

      id = R.id.icon;
      IconicsImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      CardView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn_text;
      TextView okBtnText = ViewBindings.findChildViewById(rootView, id);
      if (okBtnText == null) {
        break missingId;
      }

      id = R.id.page_input;
      EditText pageInput = ViewBindings.findChildViewById(rootView, id);
      if (pageInput == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogPageJumpBinding((LinearLayout) rootView, close, dialogBackground, icon,
          okBtn, okBtnText, pageInput, title);
    }
    // For example, if close and icon are found but ok_btn is not, id still holds R.id.ok_btn here,
    // and the message ends with the full resource name of ok_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
