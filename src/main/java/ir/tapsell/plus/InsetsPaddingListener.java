/*
 * Adds system window insets to a view's initial padding on the edges chosen by three flags, then
 * passes the result on to a bottom app bar callback. The left inset goes to start padding in
 * left-to-right layouts and to end padding in right-to-left ones. The right inset does the
 * reverse, so each inset stays on the physical side it came from. Top padding is never changed by
 * insets.
 */
package ir.tapsell.plus;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomappbar.BottomAppBar$c;

public final class InsetsPaddingListener implements ViewInsetsUtils.InsetsListener {
    public final BottomAppBar$c delegate;
    public final boolean applyBottomInset;
    public final boolean applyStartInset;
    public final boolean applyEndInset;

    public InsetsPaddingListener(
            boolean applyBottomInset,
            boolean applyStartInset,
            boolean applyEndInset,
            BottomAppBar$c delegate) {
        this.applyBottomInset = applyBottomInset;
        this.applyStartInset = applyStartInset;
        this.applyEndInset = applyEndInset;
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(
            View view, @NonNull WindowInsetsCompat insets, @NonNull ViewInsetsUtils.Padding initialPadding) {
        if (this.applyBottomInset) {
            initialPadding.bottom += insets.getSystemWindowInsetBottom();
        }

        // Example: in RTL with applyStartInset set, a left inset of 24 and an end padding of 8,
        // end becomes 32.
        boolean isRtl = ViewInsetsUtils.isLayoutRtl(view);
        if (this.applyStartInset) {
            if (isRtl) {
                initialPadding.end += insets.getSystemWindowInsetLeft();
            } else {
                initialPadding.start += insets.getSystemWindowInsetLeft();
            }
        }
        if (this.applyEndInset) {
            if (isRtl) {
                initialPadding.start += insets.getSystemWindowInsetRight();
            } else {
                initialPadding.end += insets.getSystemWindowInsetRight();
            }
        }

        view.setPaddingRelative(
                initialPadding.start,
                initialPadding.top,
                initialPadding.end,
                initialPadding.bottom);

        // The delegate receives the padding already updated, and the insets are returned
        // unchanged.
        this.delegate.a(view, insets, initialPadding);
        return insets;
    }
}
