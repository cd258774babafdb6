/*
 * Binds the login layout: a header image and text, phone, email and password fields, a submit card
 * with its text and loading indicator, and two further text views. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing tree to bind. Both paths end in
 * bind, the only place the private constructor is called. The fields are final and set once, so a
 * binding always refers to the single view tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.R;

/**
 * Holds the views of fragment_account_login.
 */
public final class FragmentAccountLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView, because bind passes the cast root for both parameters.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final TextView headerTv;

    @NonNull
    public final EditText phone;

    @NonNull
    public final EditText email;

    @NonNull
    public final EditText password;

    @NonNull
    public final CardView submitCard;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final AVLoadingIndicatorView loading;

    @NonNull
    public final TextView forgetText;

    @NonNull
    public final TextView registerText;

    /**
     * The constructor does no lookups or checks; it relies on bind having already verified every
     * view.
     */
    private FragmentAccountLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root, @NonNull ImageView headerImage, @NonNull TextView headerTv, @NonNull EditText phone, @NonNull EditText email, @NonNull EditText password, @NonNull CardView submitCard, @NonNull TextView submitText, @NonNull AVLoadingIndicatorView loading, @NonNull TextView forgetText, @NonNull TextView registerText) {
        this.rootView = rootView;
        this.root = root;
        this.headerImage = headerImage;
        this.headerTv = headerTv;
        this.phone = phone;
        this.email = email;
        this.password = password;
        this.submitCard = submitCard;
        this.submitText = submitText;
        this.loading = loading;
        this.forgetText = forgetText;
        this.registerText = registerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This returns the same instance as the public root field.
        return rootView;
    }

    @NonNull
    public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // The resulting tree is detached and has no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to compute the root's layout params; attachment is done separately
        // below.
        View root = inflater.inflate(R.layout.fragment_account_login, parent, false);
        // With attachToParent true and a null parent, addView throws a NullPointerException before
        // any view is looked up.
        if (attachToParent) {
            parent.addView(root);
        }
        // Because bind runs after addView, a missing view throws while the inflated root is
        // already a child of parent.
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the view lacks. */
    @NonNull
    public static FragmentAccountLoginBinding bind(@NonNull View rootView) {
        int id;
        // The ids are checked in this order, and the first one that is missing is the one named in
        // the exception.
        id = R.id.header_image;
        // findChildViewById returns its result cast to the local variable's type. If a view with
        // this id exists but is a different class, the assignment throws ClassCastException rather
        // than the NullPointerException below.
        ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
        if (headerImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.header_tv;
        TextView headerTv = ViewBindings.findChildViewById(rootView, id);
        if (headerTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.phone;
        EditText phone = ViewBindings.findChildViewById(rootView, id);
        if (phone == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.email;
        EditText email = ViewBindings.findChildViewById(rootView, id);
        if (email == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.password;
        EditText password = ViewBindings.findChildViewById(rootView, id);
        if (password == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.submit_card;
        CardView submitCard = ViewBindings.findChildViewById(rootView, id);
        if (submitCard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.submit_text;
        TextView submitText = ViewBindings.findChildViewById(rootView, id);
        if (submitText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.loading;
        AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
        if (loading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // For example, if forget_text is missing, every earlier lookup has already passed and
        // register_text is never searched.
        id = R.id.forget_text;
        TextView forgetText = ViewBindings.findChildViewById(rootView, id);
        if (forgetText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.register_text;
        TextView registerText = ViewBindings.findChildViewById(rootView, id);
        if (registerText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a LinearLayout; this cast runs only after all ten lookups have
        // succeeded.
        return new FragmentAccountLoginBinding((LinearLayout) rootView, (LinearLayout) rootView, headerImage, headerTv, phone, email, password, submitCard, submitText, loading, forgetText, registerText);
    }
}
