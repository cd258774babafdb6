/*
 * View geometry and interpolation helpers: finding an ancestor by id, measuring a view's rectangle
 * in window coordinates, and linear interpolation of floats and ints within a sub-range of
 * progress.
 */
package ir.tapsell.plus;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.FloatRange;
import androidx.annotation.IdRes;

public final class ViewUtils {
    public static final RectF tempRect = new RectF();

    public static View findAncestorById(@IdRes int ancestorId, View targetView) {
        // Resolved up front so the error message can name the id; an id with no resource name
        // throws before the search starts.
        String str1 = targetView.getResources().getResourceName(ancestorId);
        ViewParent parent;
        // Walks upward from the view itself, so the target view matches if it carries the id; the
        // loop stops at the first parent that is not a View.
        for (; targetView != null; targetView = (View) parent) {
            if (targetView.getId() == ancestorId) {
                return targetView;
            }

            parent = targetView.getParent();
            if (!(parent instanceof View)) {
                break;
            }
        }
        throw new IllegalArgumentException(SwitchDelegate.concatStrings(str1, " is not a valid ancestor"));
    }


    public static RectF getRectInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        int right = x + view.getWidth();
        int bottom = y + view.getHeight();
        return new RectF(x, y, right, bottom);
    }

    public static float lerpFloat(float start, float end, float ratio) {
        return TaggedDispatcher.scaleOffset(end, start, ratio, start);
    }


    public static float interpolateClamped(float start, float end, @FloatRange(from = 0.0, to = 1.0) float percentStart, @FloatRange(from = 0.0, to = 1.0) float percentEnd, @FloatRange(from = 0.0) float percent, boolean clamp) {
        // With clamp set, a percent outside 0 to 1 is extrapolated over the full range instead of
        // being held at the ends.
        if (clamp && (percent < 0.0f || percent > 1.0f)) {
            return lerpFloat(start, end, percent);
        } else if (percent < percentStart) {
            return start;
        } else if (percent > percentEnd) {
            return end;
        } else {
            // Percent is remapped within the window, so window 0.2 to 0.6 with percent 0.4 gives
            // ratio 0.5, halfway between start and end.
            return lerpFloat(start, end, (percent - percentStart) / (percentEnd - percentStart));
        }
    }

    public static int interpolateIntClamped(@FloatRange(from = 0.0, to = 1.0) float startPos, int startValue, int endValue, @FloatRange(from = 0.0, to = 1.0) float endPos, @FloatRange(from = 0.0, to = 1.0) float position) {
        if (position < startPos) {
            return startValue;
        } else if (position > endPos) {
            return endValue;
        } else {
            // The interpolated float is truncated toward zero, so 0 to 10 at ratio 0.55 gives 5.
            return (int) lerpFloat(startValue, endValue, (position - startPos) / (endPos - startPos));
        }
    }
}
