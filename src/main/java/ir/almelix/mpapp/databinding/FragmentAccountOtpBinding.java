/*
 * Binds the one-time-code screen: a header, a code field, a new-password field, and a submit card
 * with its text and loading indicator. inflate creates the tree, attaches it to a parent if asked,
 * and calls bind. bind looks up each child by id in a fixed order and builds the binding only when
 * all of them are present.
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
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.R;

/**
 * Holds the views of fragment_account_otp.
 */
public final class FragmentAccountOtpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView; bind supplies the cast root for both parameters.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView headerTv;

    @NonNull
    public final EditText otp;

    @NonNull
    public final EditText newPassword;

    @NonNull
    public final CardView submitCard;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final AVLoadingIndicatorView loading;

    /**
     * The constructor only stores the references; non-null values are guaranteed by bind, its only
     * caller.
     */
    private FragmentAccountOtpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root, @NonNull TextView headerTv, @NonNull EditText otp, @NonNull EditText newPassword, @NonNull CardView submitCard, @NonNull TextView submitText, @NonNull AVLoadingIndicatorView loading) {
        this.rootView = rootView;
        this.root = root;
        this.headerTv = headerTv;
        this.otp = otp;
        this.newPassword = newPassword;
        this.submitCard = submitCard;
        this.submitText = submitText;
        this.loading = loading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // This is equivalent to inflating with no parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params here; attachToRoot stays false so that the
        // attachment below is explicit.
        View root = inflater.inflate(R.layout.fragment_account_otp, parent, false);
        // parent must be non-null when this branch is taken.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the view lacks. */
    @NonNull
    public static FragmentAccountOtpBinding bind(@NonNull View rootView) {
        // id always holds the id currently being searched, which the throw uses to build its
        // message.
        int id;
        // The lookups stop at the first miss. For example, if otp is present but new_password is
        // not, the message names new_password, and submit_card, submit_text and loading are never
        // searched.
        id = R.id.header_tv;
        TextView headerTv = ViewBindings.findChildViewById(rootView, id);
        if (headerTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.otp;
        EditText otp = ViewBindings.findChildViewById(rootView, id);
        if (otp == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.new_password;
        EditText newPassword = ViewBindings.findChildViewById(rootView, id);
        if (newPassword == null) {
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
        // The root must be a LinearLayout; otherwise this throws ClassCastException, but only
        // after every child has been found.
        return new FragmentAccountOtpBinding((LinearLayout) rootView, (LinearLayout) rootView, headerTv, otp, newPassword, submitCard, submitText, loading);
    }
}
