/*
 * Updates the eight corner radius values of a search view's ClippableRoundedCornerLayout on every
 * frame of a ValueAnimator. Each value is computed from one shared start radius toward its own
 * entry in endRadii at the current animated fraction, and all eight are pushed to the layout
 * together with the same bounds rectangle each time. The listener holds no state that changes
 * between frames.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class CornerRadiusAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final float startRadius;
    /**
     * Indices 0 to 7 are read on every frame, so the array needs at least eight entries or the
     * first update throws.
     */
    public final float[] endRadii;
    public final com.google.android.material.search.g searchView;
    public final Rect bounds;

    public CornerRadiusAnimatorListener(com.google.android.material.search.g searchView, float startRadius, float[] endRadii, Rect bounds) {
        this.searchView = searchView;
        this.startRadius = startRadius;
        this.endRadii = endRadii;
        this.bounds = bounds;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The getClass calls throw NullPointerException at once if the view or its layout field is
        // null.
        com.google.android.material.search.g view = this.searchView;
        view.getClass();
        float animatedFraction = valueAnimator.getAnimatedFraction();
        float[] radii = this.endRadii;
        float first = radii[0];
        float start = this.startRadius;
        // Each of the eight radii goes through Interpolation.lerp with the shared start, its own
        // end value and the current fraction.
        float radius1 = Interpolation.lerp(start, first, animatedFraction);
        float radius2 = Interpolation.lerp(start, radii[1], animatedFraction);
        float radius3 = Interpolation.lerp(start, radii[2], animatedFraction);
        float radius4 = Interpolation.lerp(start, radii[3], animatedFraction);
        float radius5 = Interpolation.lerp(start, radii[4], animatedFraction);
        float radius6 = Interpolation.lerp(start, radii[5], animatedFraction);
        float radius7 = Interpolation.lerp(start, radii[6], animatedFraction);
        float radius8 = Interpolation.lerp(start, radii[7], animatedFraction);
        // Field c of the search view is the layout receiving the values; the rectangle is the same
        // on every frame, so only the radii vary, in a new eight-value array each time.
        ClippableRoundedCornerLayout clippableRoundedCornerLayout = view.c;
        clippableRoundedCornerLayout.getClass();
        Rect rect = this.bounds;
        clippableRoundedCornerLayout.a(rect.left, rect.top, rect.right, rect.bottom, new float[]{radius1, radius2, radius3, radius4, radius5, radius6, radius7, radius8});
    }
}
