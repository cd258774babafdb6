/*
 * Binds the views of activity_gallery_show, whose root is a FrameLayout. The bound views are a
 * ViewPager, an error TextView, a toolbar, and a share group and a save group, each made of a
 * layout, an icon, a loading indicator and a text. A binding is created either by inflate, which
 * inflates the layout and calls bind, or by bind on an existing tree. bind tries eleven ids in a
 * fixed order and throws a NullPointerException naming the first missing one; otherwise it wraps
 * the views in a binding whose fields never change afterwards.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.R;

/** Holds the views of activity_gallery_show (root is the root). */
public final class ActivityGalleryShowBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, unlike the LinearLayout roots of the other bindings here, so getRoot
     * returns a FrameLayout; root holds the same object.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final TextView error;

    @NonNull
    public final LinearLayout toolbar;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final IconicsImageView shareIc;

    @NonNull
    public final AVLoadingIndicatorView shareLoading;

    @NonNull
    public final TextView shareTv;

    @NonNull
    public final LinearLayout saveLayout;

    @NonNull
    public final IconicsImageView saveIc;

    @NonNull
    public final AVLoadingIndicatorView saveLoading;

    @NonNull
    public final TextView saveTv;

    /**
     * Called only from bind, with every view already checked non-null.
     */
    private ActivityGalleryShowBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root, @NonNull ViewPager pager, @NonNull TextView error, @NonNull LinearLayout toolbar, @NonNull LinearLayout shareLayout, @NonNull IconicsImageView shareIc, @NonNull AVLoadingIndicatorView shareLoading, @NonNull TextView shareTv, @NonNull LinearLayout saveLayout, @NonNull IconicsImageView saveIc, @NonNull AVLoadingIndicatorView saveLoading, @NonNull TextView saveTv) {
        this.rootView = rootView;
        this.root = root;
        this.pager = pager;
        this.error = error;
        this.toolbar = toolbar;
        this.shareLayout = shareLayout;
        this.shareIc = shareIc;
        this.shareLoading = shareLoading;
        this.shareTv = shareTv;
        this.saveLayout = saveLayout;
        this.saveIc = saveIc;
        this.saveLoading = saveLoading;
        this.saveTv = saveTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGalleryShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGalleryShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params to the inflater; the attaching happens below, and it
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_gallery_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a failing lookup leaves the view attached to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityGalleryShowBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check below lands at the throw after this block.
        missingId: {
            // id always holds the id of the current lookup, so after a break it names the missing
            // view.
            id = R.id.pager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.error;
            TextView error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }

            id = R.id.toolbar;
            LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.share_layout;
            LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }

            id = R.id.share_ic;
            IconicsImageView shareIc = ViewBindings.findChildViewById(rootView, id);
            if (shareIc == null) {
                break missingId;
            }

            // Share views are checked in the order layout, icon, loading, text, and the save views
            // repeat that order. So if share_tv and save_ic are both absent, the error names
            // share_tv.
            id = R.id.share_loading;
            AVLoadingIndicatorView shareLoading = ViewBindings.findChildViewById(rootView, id);
            if (shareLoading == null) {
                break missingId;
            }

            id = R.id.share_tv;
            TextView shareTv = ViewBindings.findChildViewById(rootView, id);
            if (shareTv == null) {
                break missingId;
            }

            id = R.id.save_layout;
            LinearLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
            if (saveLayout == null) {
                break missingId;
            }

            id = R.id.save_ic;
            IconicsImageView saveIc = ViewBindings.findChildViewById(rootView, id);
            if (saveIc == null) {
                break missingId;
            }

            id = R.id.save_loading;
            AVLoadingIndicatorView saveLoading = ViewBindings.findChildViewById(rootView, id);
            if (saveLoading == null) {
                break missingId;
            }

            id = R.id.save_tv;
            TextView saveTv = ViewBindings.findChildViewById(rootView, id);
            if (saveTv == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after all eleven lookups, so a root of another type
            // fails here with ClassCastException.
            return new ActivityGalleryShowBinding((FrameLayout) rootView, (FrameLayout) rootView, pager, error, toolbar, shareLayout, shareIc, shareLoading, shareTv, saveLayout, saveIc, saveLoading, saveTv);
        }
        // getResourceName gives the missing id in package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
