/*
 * Exposes the logged-in account layout's root and child views as final, typed fields. Both inflate
 * overloads build the view tree and optionally add it to a parent, then pass it to bind. bind
 * looks up each required id in a fixed order and throws on the first one that is absent. Once bind
 * returns, every field is non-null and stays tied to that one view tree, so callers can read the
 * fields without null checks.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.R;

/**
 * Holds the views of fragment_account_loged_in.
 */
public final class FragmentAccountLogedInBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView, because bind passes the cast root view for both
     * arguments; it is just a second public handle to what getRoot returns.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    @NonNull
    public final AVLoadingIndicatorView accountLoading;

    @NonNull
    public final TextView accountNameText;

    @NonNull
    public final TextView accountText;

    @NonNull
    public final TextView walletBalance;

    @NonNull
    public final TextView editProfileText;

    @NonNull
    public final TextView sessionsText;

    @NonNull
    public final TextView logoutText;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so the constructor does no
     * checking of its own and just stores the references.
     */
    private FragmentAccountLogedInBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root, @NonNull SwipeRefreshLayout swipeLayout, @NonNull AVLoadingIndicatorView accountLoading, @NonNull TextView accountNameText, @NonNull TextView accountText, @NonNull TextView walletBalance, @NonNull TextView editProfileText, @NonNull TextView sessionsText, @NonNull TextView logoutText) {
        this.rootView = rootView;
        this.root = root;
        this.swipeLayout = swipeLayout;
        this.accountLoading = accountLoading;
        this.accountNameText = accountNameText;
        this.accountText = accountText;
        this.walletBalance = walletBalance;
        this.editProfileText = editProfileText;
        this.sessionsText = sessionsText;
        this.logoutText = logoutText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The return type is narrowed to LinearLayout, so callers can use layout-specific methods
        // without casting.
        return rootView;
    }

    @NonNull
    public static FragmentAccountLogedInBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountLogedInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; passing parent only lets the inflater build layout
        // params for the root, and any adding is done by hand below.
        View root = inflater.inflate(R.layout.fragment_account_loged_in, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added to the parent before bind runs, so if a required view is missing, the
        // exception is thrown while the tree is already attached.
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the view lacks. */
    @NonNull
    public static FragmentAccountLogedInBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup, so the exception message can name whichever
        // id was being searched when a lookup failed.
        int id;
        id = R.id.swipe_layout;
        // The lookups run in this fixed order and stop at the first miss. For example, if
        // swipe_layout exists but account_loading does not, the message names account_loading, and
        // the later ids are never searched.
        SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
        if (swipeLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.account_loading;
        AVLoadingIndicatorView accountLoading = ViewBindings.findChildViewById(rootView, id);
        if (accountLoading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.account_name_text;
        TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
        if (accountNameText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.account_text;
        TextView accountText = ViewBindings.findChildViewById(rootView, id);
        if (accountText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.wallet_balance;
        TextView walletBalance = ViewBindings.findChildViewById(rootView, id);
        if (walletBalance == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.edit_profile_text;
        TextView editProfileText = ViewBindings.findChildViewById(rootView, id);
        if (editProfileText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.sessions_text;
        TextView sessionsText = ViewBindings.findChildViewById(rootView, id);
        if (sessionsText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.logout_text;
        TextView logoutText = ViewBindings.findChildViewById(rootView, id);
        if (logoutText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The casts throw ClassCastException if the root is not a LinearLayout. They run only
        // after all lookups succeed, so a missing id is always reported before a wrong root type.
        return new FragmentAccountLogedInBinding((LinearLayout) rootView, (LinearLayout) rootView, swipeLayout, accountLoading, accountNameText, accountText, walletBalance, editProfileText, sessionsText, logoutText);
    }
}
