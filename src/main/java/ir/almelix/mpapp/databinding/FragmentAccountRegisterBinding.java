/*
 * Binds the fragment_account_register layout, holding its input fields, texts, checkbox, loading
 * indicator and submit card in final fields. inflate creates the view tree and passes it to bind,
 * which looks up seventeen views by ID in a fixed order and also exposes the root LinearLayout as
 * root. The first lookup that fails stops the search and raises a NullPointerException naming that
 * ID, so a binding only exists when every view was found.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

public final class FragmentAccountRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alreadyHaveAccountText;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final AppCompatCheckBox iAgreeCheckbox;

  @NonNull
  public final TextView iAgreeText;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final TextView loginNowText;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText referralCode;

  /**
   * Same object as rootView, taken by a cast in bind; it is not the local variable named root
   * inside inflate.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout rulesLayout;

  @NonNull
  public final TextView rulesText;

  @NonNull
  public final CardView submitCard;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final EditText username;

  /**
   * Arguments must arrive in this exact order from bind; because name, password, phone and
   * referralCode are all EditText and sit next to each other, swapping two of them would still
   * compile and silently bind the wrong fields.
   */
  private FragmentAccountRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alreadyHaveAccountText, @NonNull EditText email,
      @NonNull ImageView headerImage, @NonNull TextView headerTv,
      @NonNull AppCompatCheckBox iAgreeCheckbox, @NonNull TextView iAgreeText,
      @NonNull AVLoadingIndicatorView loading, @NonNull TextView loginNowText,
      @NonNull EditText name, @NonNull EditText password, @NonNull EditText phone,
      @NonNull EditText referralCode, @NonNull LinearLayout root,
      @NonNull LinearLayout rulesLayout, @NonNull TextView rulesText, @NonNull CardView submitCard,
      @NonNull TextView submitText, @NonNull EditText username) {
    this.rootView = rootView;
    this.alreadyHaveAccountText = alreadyHaveAccountText;
    this.email = email;
    this.headerImage = headerImage;
    this.headerTv = headerTv;
    this.iAgreeCheckbox = iAgreeCheckbox;
    this.iAgreeText = iAgreeText;
    this.loading = loading;
    this.loginNowText = loginNowText;
    this.name = name;
    this.password = password;
    this.phone = phone;
    this.referralCode = referralCode;
    this.root = root;
    this.rulesLayout = rulesLayout;
    this.rulesText = rulesText;
    this.submitCard = submitCard;
    this.submitText = submitText;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outermost LinearLayout; every other field except root is a descendant of it.
    return rootView;
  }

  @NonNull
  public static FragmentAccountRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root layout params suited to that
    // parent without adding it yet.
    View root = inflater.inflate(R.layout.fragment_account_register, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores id before searching, so after a break the id left behind is the first one
    // missing; a view is only checked if every view before it in this order was found.
    missingId: {
      id = R.id.already_have_account_text;
      TextView alreadyHaveAccountText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHaveAccountText == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.i_agree_checkbox;
      AppCompatCheckBox iAgreeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (iAgreeCheckbox == null) {
        break missingId;
      }

      id = R.id.i_agree_text;
      TextView iAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (iAgreeText == null) {
        break missingId;
      }

      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login_now_text;
      TextView loginNowText = ViewBindings.findChildViewById(rootView, id);
      if (loginNowText == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.referral_code;
      EditText referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      // The root is cast at this point, between lookups, so a non-LinearLayout root raises
      // ClassCastException only after the first twelve lookups succeed; a missing view among those
      // twelve is reported first.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rules_layout;
      LinearLayout rulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulesLayout == null) {
        break missingId;
      }

      id = R.id.rules_text;
      TextView rulesText = ViewBindings.findChildViewById(rootView, id);
      if (rulesText == null) {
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

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded and the root cast held, so every
      // constructor argument is non-null.
      return new FragmentAccountRegisterBinding((LinearLayout) rootView, alreadyHaveAccountText,
          email, headerImage, headerTv, iAgreeCheckbox, iAgreeText, loading, loginNowText, name,
          password, phone, referralCode, root, rulesLayout, rulesText, submitCard, submitText,
          username);
    }
    // For example, a layout containing every view except username passes the first sixteen checks
    // and the cast, then breaks with id equal to R.id.username, so the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
