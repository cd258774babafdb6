/*
 * Wraps the inflated logout dialog layout in typed fields. inflate builds the view tree and hands
 * it to bind, which looks up the text view and the loading indicator under the root and throws if
 * either is absent. The root LinearLayout is stored twice: as rootView, which getRoot returns, and
 * as the public root field.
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
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.R;

/**
 * Holds the views of activity_logout_dialog.
 */
public final class ActivityLogoutDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView descText;

    @NonNull
    public final AVLoadingIndicatorView loading;

    private ActivityLogoutDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root, @NonNull TextView descText, @NonNull AVLoadingIndicatorView loading) {
        this.rootView = rootView;
        this.root = root;
        this.descText = descText;
        this.loading = loading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only uses parent to build the root's
        // LayoutParams. The view is added by hand on the next line, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_logout_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the view lacks. */
    @NonNull
    public static ActivityLogoutDialogBinding bind(@NonNull View rootView) {
        int id;
        // desc_text is checked before loading, so when both are missing the message names
        // desc_text.
        id = R.id.desc_text;
        TextView descText = ViewBindings.findChildViewById(rootView, id);
        if (descText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.loading;
        AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
        if (loading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast runs only after both lookups succeed. A root that is not a LinearLayout then
        // fails with ClassCastException, not with the missing-view message.
        return new ActivityLogoutDialogBinding((LinearLayout) rootView, (LinearLayout) rootView, descText, loading);
    }
}
