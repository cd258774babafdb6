/*
 * Holds typed references to the views of activity_active_sessions: a loading indicator and the
 * LinearLayout that the session rows go into. inflate inflates the layout without attaching it,
 * adds it to the parent on request, and then calls bind. bind looks up loading first and
 * sessions_list second, and throws on the first one that is absent.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.R;

/**
 * Holds the views of activity_active_sessions.
 */
public final class ActivityActiveSessionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same LinearLayout as rootView.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AVLoadingIndicatorView loading;

    /**
     * This is a plain LinearLayout rather than a RecyclerView, so its children have to be added to
     * it directly.
     */
    @NonNull
    public final LinearLayout sessionsList;

    private ActivityActiveSessionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root, @NonNull AVLoadingIndicatorView loading, @NonNull LinearLayout sessionsList) {
        this.rootView = rootView;
        this.root = root;
        this.loading = loading;
        this.sessionsList = sessionsList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityActiveSessionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityActiveSessionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is attached by hand only when attachToParent is true, and in that case parent
        // must not be null.
        View root = inflater.inflate(R.layout.activity_active_sessions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the view lacks. */
    @NonNull
    public static ActivityActiveSessionsBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that the exception can resolve the resource name of
        // whichever view was missing.
        int id;
        id = R.id.loading;
        AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
        if (loading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.sessions_list;
        LinearLayout sessionsList = ViewBindings.findChildViewById(rootView, id);
        if (sessionsList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root is cast to LinearLayout for both the rootView and root fields. A root of any
        // other type throws a ClassCastException.
        return new ActivityActiveSessionsBinding((LinearLayout) rootView, (LinearLayout) rootView, loading, sessionsList);
    }
}
