/*
 * Binds the views of activity_favorite: an action bar with back icon and title, a
 * SwipeRefreshLayout, a RecyclerView, a loading indicator, and a nothing-found view with icon and
 * text. inflate inflates the layout and delegates to bind, which finds each required view by id
 * inside a labeled block. The first lookup that returns null breaks out with its id still stored,
 * and the code after the block turns that id into the exception message. A complete set of views
 * goes to the private constructor.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.R;

/** Holds the views of activity_favorite (root is the root). */
public final class ActivityFavoriteBinding implements ViewBinding {
    /**
     * Backs getRoot; the constructor receives the same object for this field and for root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout actionbar;

    @NonNull
    public final IconicsImageView backIcon;

    @NonNull
    public final TextView actionbarTitle;

    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final AVLoadingIndicatorView loading;

    @NonNull
    public final LinearLayout nothingFoundView;

    @NonNull
    public final IconicsImageView nothingFoundIcon;

    @NonNull
    public final TextView nothingFoundText;

    /**
     * Private, so instances come only from bind, where every argument has been checked non-null.
     */
    private ActivityFavoriteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root, @NonNull LinearLayout actionbar, @NonNull IconicsImageView backIcon, @NonNull TextView actionbarTitle, @NonNull SwipeRefreshLayout swipeLayout, @NonNull RecyclerView recyclerview, @NonNull AVLoadingIndicatorView loading, @NonNull LinearLayout nothingFoundView, @NonNull IconicsImageView nothingFoundIcon, @NonNull TextView nothingFoundText) {
        this.rootView = rootView;
        this.root = root;
        this.actionbar = actionbar;
        this.backIcon = backIcon;
        this.actionbarTitle = actionbarTitle;
        this.swipeLayout = swipeLayout;
        this.recyclerview = recyclerview;
        this.loading = loading;
        this.nothingFoundView = nothingFoundView;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; parent, when given, only shapes the layout
        // params. The addView below needs parent non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFavoriteBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block skips the return and falls through to the throw below; the
        // block never ends normally because its last statement returns.
        missingId: {
            // Setting id before each lookup keeps it equal to the id being tried, so after a break
            // it names the missing view.
            id = R.id.actionbar;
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

            // Checked before recyclerview, so if both are absent the message names swipe_layout.
            id = R.id.swipe_layout;
            SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.loading;
            AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.nothing_found_view;
            LinearLayout nothingFoundView = ViewBindings.findChildViewById(rootView, id);
            if (nothingFoundView == null) {
                break missingId;
            }

            id = R.id.nothing_found_icon;
            IconicsImageView nothingFoundIcon = ViewBindings.findChildViewById(rootView, id);
            if (nothingFoundIcon == null) {
                break missingId;
            }

            id = R.id.nothing_found_text;
            TextView nothingFoundText = ViewBindings.findChildViewById(rootView, id);
            if (nothingFoundText == null) {
                break missingId;
            }

            // The cast to LinearLayout happens here, after all nine lookups, so a root of another
            // type fails with ClassCastException only once every view has been found.
            return new ActivityFavoriteBinding((LinearLayout) rootView, (LinearLayout) rootView, actionbar, backIcon, actionbarTitle, swipeLayout, recyclerview, loading, nothingFoundView, nothingFoundIcon, nothingFoundText);
        }
        // Reached only through a break; getResourceName gives the id in package:id/name form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
