/*
 * Turns the activity_search view tree into one object with a public final field for each view the
 * search screen uses. The inflate overloads build the tree and pass its root to bind. bind can
 * also be called on an existing tree. bind finds every required id in a fixed order and builds the
 * instance only when none is missing; otherwise it throws, naming the first absent id. Unlike the
 * quiz and ticket bindings, bind casts the root only when building the instance, after all lookups
 * have succeeded. getRoot returns the outer LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.R;

/** Holds the views of activity_search (root is the root). */
public final class ActivitySearchBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same view here and to root, so the two fields always
     * refer to one object.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same LinearLayout as rootView, exposed as a public field so callers reach it as they
     * reach the child views.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout actionbar;

    @NonNull
    public final IconicsImageView backIcon;

    @NonNull
    public final TextView actionbarTitle;

    @NonNull
    public final TextView actionbarWhere;

    @NonNull
    public final LinearLayout searchBoxView;

    @NonNull
    public final IconicsImageView searchIcon;

    /**
     * The EditText for the query. Only the reference is bound here, with no listeners or text set.
     */
    @NonNull
    public final EditText searchEt;

    @NonNull
    public final IconicsImageView cleanUpSearch;

    @NonNull
    public final IconicsImageView go;

    /**
     * Found by id only. The caller must attach an adapter and layout manager before any items can
     * appear.
     */
    @NonNull
    public final RecyclerView recyclerview;

    /**
     * A LinearLayout grouping searchInTitles and searchInContents. All three are separate lookups,
     * so each id must exist on its own.
     */
    @NonNull
    public final LinearLayout searchSwitchBox;

    @NonNull
    public final TextView searchInTitles;

    @NonNull
    public final TextView searchInContents;

    /**
     * An AVLoadingIndicatorView bound like any other view. Its visibility and animation are left
     * entirely to the caller.
     */
    @NonNull
    public final AVLoadingIndicatorView loading;

    /**
     * The nothingFound group is a container plus an icon and a text view. bind requires all three
     * ids.
     */
    @NonNull
    public final LinearLayout nothingFoundView;

    @NonNull
    public final IconicsImageView nothingFoundIcon;

    @NonNull
    public final TextView nothingFoundText;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     */
    private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root, @NonNull LinearLayout actionbar, @NonNull IconicsImageView backIcon, @NonNull TextView actionbarTitle, @NonNull TextView actionbarWhere, @NonNull LinearLayout searchBoxView, @NonNull IconicsImageView searchIcon, @NonNull EditText searchEt, @NonNull IconicsImageView cleanUpSearch, @NonNull IconicsImageView go, @NonNull RecyclerView recyclerview, @NonNull LinearLayout searchSwitchBox, @NonNull TextView searchInTitles, @NonNull TextView searchInContents, @NonNull AVLoadingIndicatorView loading, @NonNull LinearLayout nothingFoundView, @NonNull IconicsImageView nothingFoundIcon, @NonNull TextView nothingFoundText) {
        this.rootView = rootView;
        this.root = root;
        this.actionbar = actionbar;
        this.backIcon = backIcon;
        this.actionbarTitle = actionbarTitle;
        this.actionbarWhere = actionbarWhere;
        this.searchBoxView = searchBoxView;
        this.searchIcon = searchIcon;
        this.searchEt = searchEt;
        this.cleanUpSearch = cleanUpSearch;
        this.go = go;
        this.recyclerview = recyclerview;
        this.searchSwitchBox = searchSwitchBox;
        this.searchInTitles = searchInTitles;
        this.searchInContents = searchInContents;
        this.loading = loading;
        this.nothingFoundView = nothingFoundView;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attaches nothing, so layout params come only from the layout's
     * own XML.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, even when attaching. The parent is only used to build fitting
        // LayoutParams, and bind receives the layout's root rather than the parent.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs a tree containing every id listed below and rooted at a LinearLayout. The cast is
     * checked only at the final return.
     */
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block used as a jump: each failed lookup breaks to the throw below, with id
        // still naming the view that failed.
        missingId: {
            id = R.id.actionbar;
            // findChildViewById searches beneath rootView, excluding the root itself, and returns
            // null when the id is absent.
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

            id = R.id.actionbar_where;
            TextView actionbarWhere = ViewBindings.findChildViewById(rootView, id);
            if (actionbarWhere == null) {
                break missingId;
            }

            // Example: if the first four views exist but search_box_view does not, id is
            // R.id.search_box_view at the break, and the message names it whatever else is
            // missing.
            id = R.id.search_box_view;
            LinearLayout searchBoxView = ViewBindings.findChildViewById(rootView, id);
            if (searchBoxView == null) {
                break missingId;
            }

            id = R.id.search_icon;
            IconicsImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.search_et;
            EditText searchEt = ViewBindings.findChildViewById(rootView, id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.clean_up_search;
            IconicsImageView cleanUpSearch = ViewBindings.findChildViewById(rootView, id);
            if (cleanUpSearch == null) {
                break missingId;
            }

            id = R.id.go;
            IconicsImageView go = ViewBindings.findChildViewById(rootView, id);
            if (go == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.search_switch_box;
            LinearLayout searchSwitchBox = ViewBindings.findChildViewById(rootView, id);
            if (searchSwitchBox == null) {
                break missingId;
            }

            id = R.id.search_in_titles;
            TextView searchInTitles = ViewBindings.findChildViewById(rootView, id);
            if (searchInTitles == null) {
                break missingId;
            }

            id = R.id.search_in_contents;
            TextView searchInContents = ViewBindings.findChildViewById(rootView, id);
            if (searchInContents == null) {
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
            // This is the last of 17 lookups. Getting past it means every required child was
            // found.
            TextView nothingFoundText = ViewBindings.findChildViewById(rootView, id);
            if (nothingFoundText == null) {
                break missingId;
            }

            // Both casts happen here, after the lookups. A root that is not a LinearLayout
            // therefore fails with ClassCastException only when all 17 children were found; a
            // missing id fails earlier with NullPointerException.
            return new ActivitySearchBinding((LinearLayout) rootView, (LinearLayout) rootView, actionbar, backIcon, actionbarTitle, actionbarWhere, searchBoxView, searchIcon, searchEt, cleanUpSearch, go, recyclerview, searchSwitchBox, searchInTitles, searchInContents, loading, nothingFoundView, nothingFoundIcon, nothingFoundText);
        }
        // Reached only through a break. getResourceName turns the stored numeric id into a
        // readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
