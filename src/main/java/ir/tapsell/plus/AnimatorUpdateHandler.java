/*
 * A single animator update listener serves several unrelated animations, chosen by the kind given
 * to the constructor. In each case target and argument are cast to different types, so a kind must
 * be paired with objects of the matching types or the cast throws ClassCastException. Kinds 0 and
 * 1, and any value outside 0 to 3, pass the objects and the animator on to a static method of the
 * target's class. Kinds 2 and 3 work on a Rect directly.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.DeterminateDrawable;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public AnimatorUpdateHandler(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                AppBarLayout.a((AppBarLayout) this.target, (MaterialShapeDrawable) this.argument, valueAnimator);
                return;
            case 1:
                DeterminateDrawable.a((DeterminateDrawable) this.target, (IndicatorState) this.argument, valueAnimator);
                return;
            case 2:
                // On every frame, copies the stored rectangle onto the view's four edges, so the
                // view is set to those bounds whatever the animated value is.
                BoundsAnimator boundsAnimator = (BoundsAnimator) this.target;
                boundsAnimator.getClass();
                Rect rect = (Rect) this.argument;
                int i = rect.left;
                View view = boundsAnimator.view;
                view.setLeft(i);
                view.setTop(rect.top);
                view.setRight(rect.right);
                view.setBottom(rect.bottom);
                return;
            case 3:
                com.google.android.material.search.g animationHelper = (com.google.android.material.search.g) this.target;
                animationHelper.getClass();
                // The animator must produce Integer values. Each one becomes the right edge of the
                // shared Rect, which is then passed to setClipBounds, so only the right side of
                // the clip moves.
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                Rect rect2 = (Rect) this.argument;
                rect2.right = intValue;
                animationHelper.j.setClipBounds(rect2);
                return;
            default:
                View view2 = (View) this.argument;
                ViewPropertyAnimatorCompat.a((ViewPropertyAnimatorUpdateListener) this.target, view2, valueAnimator);
                return;
        }
    }
}
