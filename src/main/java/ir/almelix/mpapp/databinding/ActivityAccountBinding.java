/*
 * Holds typed references to the root and action bar views of the activity_account layout. The
 * inflate overloads inflate the layout and pass the result to bind. bind looks up each required
 * child by id and fails on the first one it cannot find, then wraps the views in a new instance.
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
import com.mikepenz.iconics.view.IconicsImageView;
import ir.almelix.mpapp.R;

/**
 * Holds the views of activity_account.
 */
public final class ActivityAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView, exposed publicly under the layout's own name.
     */
    @NonNull
    public final LinearLayout accountRoot;

    @NonNull
    public final LinearLayout actionbar;

    @NonNull
    public final IconicsImageView backIcon;

    @NonNull
    public final TextView actionbarTitle;

    /**
     * The constructor is private, so the only ways to get an instance are inflate and bind, which
     * check every child first.
     */
    private ActivityAccountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout accountRoot, @NonNull LinearLayout actionbar, @NonNull IconicsImageView backIcon, @NonNull TextView actionbarTitle) {
        this.rootView = rootView;
        this.accountRoot = accountRoot;
        this.actionbar = actionbar;
        this.backIcon = backIcon;
        this.actionbarTitle = actionbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated without attaching, so its own layout params come from
        // parent. The view is then added by hand only when asked. If attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.activity_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the view lacks. */
    @NonNull
    public static ActivityAccountBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the exception can name the view that was missing.
        // The lookups run in order: actionbar, then back_icon, then actionbar_title.
        int id;
        id = R.id.actionbar;
        LinearLayout actionbar = ViewBindings.findChildViewById(rootView, id);
        if (actionbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.back_icon;
        IconicsImageView backIcon = ViewBindings.findChildViewById(rootView, id);
        if (backIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.actionbar_title;
        TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
        if (actionbarTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root is cast to LinearLayout and stored twice, as rootView and as accountRoot. A
        // root of any other type fails here with a ClassCastException.
        return new ActivityAccountBinding((LinearLayout) rootView, (LinearLayout) rootView, actionbar, backIcon, actionbarTitle);
    }
}
