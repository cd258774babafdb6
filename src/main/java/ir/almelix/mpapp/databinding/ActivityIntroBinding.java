/*
 * Binds the views of activity_intro: a ViewPager2, the introNavigationBar LinearLayout, skip and
 * next TextViews, and a DotsIndicator. inflate inflates the layout and calls bind. bind finds the
 * five required views by id in order and throws a NullPointerException naming the first missing
 * one, so a returned binding never holds a null view.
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
import androidx.viewpager2.widget.ViewPager2;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.DotsIndicator;

/** Holds the views of activity_intro (root is the root). */
public final class ActivityIntroBinding implements ViewBinding {
    /**
     * Backs getRoot; root is the same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final LinearLayout introNavigationBar;

    @NonNull
    public final TextView skip;

    @NonNull
    public final DotsIndicator indicator;

    @NonNull
    public final TextView next;

    /**
     * Private, so only bind creates instances, after all five views have been found.
     */
    private ActivityIntroBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root, @NonNull ViewPager2 pager, @NonNull LinearLayout introNavigationBar, @NonNull TextView skip, @NonNull DotsIndicator indicator, @NonNull TextView next) {
        this.rootView = rootView;
        this.root = root;
        this.pager = pager;
        this.introNavigationBar = introNavigationBar;
        this.skip = skip;
        this.indicator = indicator;
        this.next = next;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params to the inflater. The addView below does any attaching
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIntroBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check jumps past the return to the throw below.
        missingId: {
            // id is set before each lookup, so after a break it names the missing view; for
            // example, if pager and next are both absent, the message names pager.
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.intro_navigation_bar;
            LinearLayout introNavigationBar = ViewBindings.findChildViewById(rootView, id);
            if (introNavigationBar == null) {
                break missingId;
            }

            id = R.id.skip;
            TextView skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            id = R.id.indicator;
            DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.next;
            TextView next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            // The LinearLayout cast comes after all lookups, so a root of another type throws
            // ClassCastException only here.
            return new ActivityIntroBinding((LinearLayout) rootView, (LinearLayout) rootView, pager, introNavigationBar, skip, indicator, next);
        }
        // getResourceName gives the id in package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
