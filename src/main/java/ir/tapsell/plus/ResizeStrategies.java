/*
 * Supplies two ResizeStrategy constants that fit a start and end size to one shared value and then
 * shrink a bounds rectangle by the leftover gap. bottomEdge derives the shared value from the
 * fourth and sixth inputs, scales the fifth and seventh to match and trims only the bottom by the
 * height gap. sideEdge derives it from the fifth and seventh inputs, scales the fourth and sixth
 * and trims left and right equally by the width gap.
 */
package ir.tapsell.plus;

import android.graphics.RectF;

public final class ResizeStrategies {
    public static final ResizeStrategy bottomEdge = new ResizeStrategy() {
        @Override
        public final void adjustBounds(RectF rectF, float f, FitResult fitResult) {
            // Only the bottom moves, by the height gap times f; heights 300 and 500 with f 0.5
            // raise it by 100, whichever height is larger.
            rectF.bottom -= Math.abs(fitResult.endHeight - fitResult.startHeight) * f;
        }

        @Override
        public final FitResult compute(float f, float f2, float f3, float f4, float f5, float f6, float f7) {
            // ViewUtils.interpolateClamped yields a shared value from f4, f6, f2, f3 and f; each
            // scale is that value over its original, e.g. 200 over f4 100 and f6 400 gives 2 and
            // 0.5, which then multiply f5 and f7.
            float interpolateClamped = ViewUtils.interpolateClamped(f4, f6, f2, f3, f, true);
            float f8 = interpolateClamped / f4;
            float f9 = interpolateClamped / f6;
            return new FitResult(f8, f9, interpolateClamped, f5 * f8, interpolateClamped, f7 * f9);
        }

        @Override
        public final boolean isStartLarger(FitResult fitResult) {
            return fitResult.startHeight > fitResult.endHeight;
        }
    };
    public static final ResizeStrategy sideEdge = new ResizeStrategy() {
        @Override
        public final void adjustBounds(RectF rectF, float f, FitResult fitResult) {
            // Half the width gap, scaled by f, comes off each side so the rectangle stays centred:
            // widths 200 and 300 with f 1 take 50 from left and 50 from right.
            float abs = (Math.abs(fitResult.endWidth - fitResult.startWidth) / 2.0f) * f;
            rectF.left += abs;
            rectF.right -= abs;
        }

        @Override
        public final FitResult compute(float f, float f2, float f3, float f4, float f5, float f6, float f7) {
            // Mirrors bottomEdge with the roles swapped: f5 and f7 set the shared value and
            // scales, which then multiply f4 and f6.
            float interpolateClamped = ViewUtils.interpolateClamped(f5, f7, f2, f3, f, true);
            float f8 = interpolateClamped / f5;
            float f9 = interpolateClamped / f7;
            return new FitResult(f8, f9, f4 * f8, interpolateClamped, f6 * f9, interpolateClamped);
        }

        @Override
        public final boolean isStartLarger(FitResult fitResult) {
            return fitResult.startWidth > fitResult.endWidth;
        }
    };
}
