/*
 * Holds typed references to the views of activity_categories. These are an action bar with a back
 * icon, a title and an extra icon, a horizontally scrolling breadcrumb row, a background image,
 * the cat_fragment container and a loading block. inflate inflates the layout unattached, adds it
 * to the parent on request, and then calls bind. bind checks ten ids in layout order inside a
 * labeled block. A missing view breaks out with its id still set, and that id is turned into its
 * resource name in the exception.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.R;

/** Holds the views of activity_categories (root is the root). */
public final class ActivityCategoriesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView; bind passes the cast root for both.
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
    public final IconicsImageView actionbarIcon;

    /**
     * This is the scroll container that wraps the breadcrumb LinearLayout below, so the breadcrumb
     * row can be wider than the screen.
     */
    @NonNull
    public final HorizontalScrollView breadcrumbRoot;

    @NonNull
    public final LinearLayout breadcrumb;

    @NonNull
    public final ImageView categoriesBackgroundImage;

    /**
     * This FrameLayout is the container that the category content is placed in.
     */
    @NonNull
    public final FrameLayout catFragment;

    /**
     * This wraps the loading indicator, so the whole loading block can be shown or hidden as one
     * view.
     */
    @NonNull
    public final LinearLayout loadingView;

    @NonNull
    public final AVLoadingIndicatorView loading;

    /**
     * The constructor is private and does no checks. Every argument has already been found
     * non-null by bind.
     */
    private ActivityCategoriesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root, @NonNull LinearLayout actionbar, @NonNull IconicsImageView backIcon, @NonNull TextView actionbarTitle, @NonNull IconicsImageView actionbarIcon, @NonNull HorizontalScrollView breadcrumbRoot, @NonNull LinearLayout breadcrumb, @NonNull ImageView categoriesBackgroundImage, @NonNull FrameLayout catFragment, @NonNull LinearLayout loadingView, @NonNull AVLoadingIndicatorView loading) {
        this.rootView = rootView;
        this.root = root;
        this.actionbar = actionbar;
        this.backIcon = backIcon;
        this.actionbarTitle = actionbarTitle;
        this.actionbarIcon = actionbarIcon;
        this.breadcrumbRoot = breadcrumbRoot;
        this.breadcrumb = breadcrumb;
        this.categoriesBackgroundImage = categoriesBackgroundImage;
        this.catFragment = catFragment;
        this.loadingView = loadingView;
        this.loading = loading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens by hand, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCategoriesBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup. After a break, it holds the first id that was not
        // found, not the last one tried.
        int id;
        missingId: {
            id = R.id.actionbar;
            // ViewBindings.findChildViewById looks only below rootView, never at the root itself.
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

            id = R.id.actionbar_icon;
            IconicsImageView actionbarIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionbarIcon == null) {
                break missingId;
            }

            // The scroll view and the breadcrumb inside it are checked separately, so the
            // exception tells which of the two is missing.
            id = R.id.breadcrumb_root;
            HorizontalScrollView breadcrumbRoot = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbRoot == null) {
                break missingId;
            }

            id = R.id.breadcrumb;
            LinearLayout breadcrumb = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumb == null) {
                break missingId;
            }

            id = R.id.categories_background_image;
            ImageView categoriesBackgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (categoriesBackgroundImage == null) {
                break missingId;
            }

            id = R.id.cat_fragment;
            FrameLayout catFragment = ViewBindings.findChildViewById(rootView, id);
            if (catFragment == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.loading;
            AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // This return is reached only when all ten lookups succeeded; any break skips it and
            // falls through to the throw.
            return new ActivityCategoriesBinding((LinearLayout) rootView, (LinearLayout) rootView, actionbar, backIcon, actionbarTitle, actionbarIcon, breadcrumbRoot, breadcrumb, categoriesBackgroundImage, catFragment, loadingView, loading);
        }
        // getResourceName turns the numeric id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
