/*
 * Draws a rounded-rectangle outline whose stroke color follows a vertical gradient. The gradient
 * is solid at the top and bottom and fades toward the overlay color at the middle, with every stop
 * composited over that overlay. The shader is rebuilt in draw only while dirty is set, and bounds
 * changes and overlay changes set it. Drawing, the outline and the padding all branch on whether
 * shape.g returns true for the current bounds. The constant state hands back this same instance
 * rather than a copy.
 */
package ir.tapsell.plus;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class StrokeGradientDrawable extends Drawable {

    @NonNull
    public final Paint paint;

    // Feeds getOpacity, getPadding and the gradient stop positions. Assigning it does not set
    // dirty, so new stops appear only after the next bounds or overlay change.
    @Dimension
    public float strokeWidth;

    // The four colors fill the six gradient stops in draw: colorStart at the top, the two middle
    // colors at the stroke-width offsets and fading out toward the centre, and colorEnd at the
    // bottom.
    @ColorInt
    public int colorStart;

    @ColorInt
    public int colorMidStart;

    @ColorInt
    public int colorEnd;

    @ColorInt
    public int colorMidEnd;
    public final com.google.android.material.shape.b pathHelper;
    public com.google.android.material.shape.a shape;
    public final Path path;
    public final Rect bounds;
    public final RectF boundsF;
    public final RectF shapeBounds;
    public final StrokeState constantState;
    // Starts true and is set again by bounds or overlay changes; only draw clears it, after
    // rebuilding the shader.
    public boolean dirty;

    // Lies under every gradient color. It starts at 0, so the middle band is transparent until a
    // tint supplies another color in onStateChange.
    @ColorInt
    public int overlayColor;
    @Nullable
    public ColorStateList tint;

    // newDrawable returns this very drawable, so every holder of the constant state shares one
    // instance and its mutable fields, and no changing configurations are reported.
    public class StrokeState extends Drawable.ConstantState {
        @Override
        public int getChangingConfigurations() {
            return 0;
        }

        @NonNull
        @Override
        public Drawable newDrawable() {
            return StrokeGradientDrawable.this;
        }
    }

    // Paint(1) is Paint.ANTI_ALIAS_FLAG, and the paint only strokes. dirty starts true so the
    // first draw builds the shader.
    public StrokeGradientDrawable(com.google.android.material.shape.a shape) {
        this.pathHelper = com.google.android.material.shape.b.a.a;
        this.path = new Path();
        this.bounds = new Rect();
        this.boundsF = new RectF();
        this.shapeBounds = new RectF();
        this.constantState = new StrokeState();
        this.dirty = true;
        this.shape = shape;
        this.paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Nullable
    @Override
    public final Drawable.ConstantState getConstantState() {
        return constantState;
    }

    // A positive stroke width reports TRANSLUCENT, because only the border is painted and some
    // stops fade out. Zero or a negative width reports TRANSPARENT.
    @Override
    public final int getOpacity() {
        return strokeWidth > 0 ? PixelFormat.TRANSLUCENT : PixelFormat.TRANSPARENT;
    }

    // When shape.g is true, the outline is a round rect using the resolved corner size, so a 12 px
    // corner on any bounds gives radius 12. Otherwise pathHelper.a fills path from the shape and
    // the bounds, and the outline is set from that path.
    @Override
    public final void getOutline(@NonNull Outline outline) {
        com.google.android.material.shape.a shapeAppearanceModel = shape;
        RectF rectF = shapeBounds;
        rectF.set(getBounds());
        if (shapeAppearanceModel.g(rectF)) {
            Dimension2 cornerSize = shape.e;
            shapeBounds.set(getBounds());
            float cornerSize2 = cornerSize.resolve(shapeBounds);
            outline.setRoundRect(getBounds(), cornerSize2);
        } else {
            Rect rect = bounds;
            copyBounds(rect);
            RectF rectF2 = this.boundsF;
            rectF2.set(rect);
            com.google.android.material.shape.a shapeAppearanceModel2 = shape;
            Path path = this.path;
            this.pathHelper.a(shapeAppearanceModel2, null, 1.0f, rectF2, null, path);
            OutlineHelper.setOutlineToPath(outline, path);
        }
    }

    // Gives the stroke width, rounded to whole pixels, on all four sides, so 2.6 becomes 3. When
    // shape.g is false the rect keeps whatever the caller passed in, but true is still returned.
    @Override
    public final boolean getPadding(@NonNull Rect rect) {
        com.google.android.material.shape.a shapeAppearanceModel = shape;
        RectF rectF = shapeBounds;
        rectF.set(getBounds());
        if (shapeAppearanceModel.g(rectF)) {
            int round = Math.round(strokeWidth);
            rect.set(round, round, round, round);
        }
        return true;
    }

    // The drawable is stateful only when the tint has per-state colors or the superclass says so,
    // so only then do state changes reach onStateChange.
    @Override
    public final boolean isStateful() {
        ColorStateList colorStateList = tint;
        return (colorStateList != null && colorStateList.isStateful()) || super.isStateful();
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        this.dirty = true;
    }

    // Picks the tint color for the new state, falling back to the current overlay, and only a real
    // change marks the shader dirty. The method returns dirty, so a rebuild still pending from a
    // bounds change also invalidates and reports true.
    @Override
    public final boolean onStateChange(int[] iArr) {
        ColorStateList colorStateList = this.tint;
        if (colorStateList != null) {
            int colorForState = colorStateList.getColorForState(iArr, this.overlayColor);
            if (colorForState != this.overlayColor) {
                this.dirty = true;
                this.overlayColor = colorForState;
            }
        }
        if (this.dirty) {
            invalidateSelf();
        }
        return this.dirty;
    }

    // Alpha and the color filter go straight to the paint and apply at the next draw without
    // rebuilding the shader.
    @Override
    public final void setAlpha(@IntRange(from = 0, to = 255) int i) {
        paint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    // Rebuilds the shader only while dirty, then strokes a rounded rectangle inset inside the
    // bounds. The gradient runs straight down from the top of the bounds to the bottom.
    public final void draw(@NonNull Canvas canvas) {
        if (this.dirty) {
            Paint paint = this.paint;
            Rect rect = this.bounds;
            copyBounds(rect);
            // The stop offset is the stroke width as a fraction of the height. A 4 px stroke on 80
            // px bounds gives 0.05, so the solid ends are one stroke width tall.
            float height = strokeWidth / rect.height();
            // Each color is composited over overlayColor. The two inner stops take the middle
            // colors with alpha 0, so at the centre only the overlay shows.
            @ColorInt int[] iArr = {ColorUtils.compositeColors(colorStart, overlayColor), ColorUtils.compositeColors(colorMidStart, overlayColor),
                    ColorUtils.compositeColors(ColorUtils.setAlphaComponent(colorMidStart, 0), overlayColor),
                    ColorUtils.compositeColors(ColorUtils.setAlphaComponent(colorMidEnd, 0), overlayColor), ColorUtils.compositeColors(colorMidEnd, overlayColor),
                    ColorUtils.compositeColors(colorEnd, overlayColor)};
            // With the example above the stops are 0, 0.05, 0.5, 0.5, 0.95 and 1. The repeated 0.5
            // switches hard from the midStart fade to the midEnd fade, and the stops stay in order
            // only while the stroke is at most half the bounds height.
            float[] f = {0.0F, height, 0.5F, 0.5F, 1.0F - height, 1.0F};
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            paint.setShader(new LinearGradient(0.0F, rect.top, 0.0F, rect.bottom, iArr, f, tileMode));
            this.dirty = false;
        }
        // A stroke is centred on its path, so insetting by half the paint's stroke width keeps the
        // whole line inside the bounds.
        float strokeWidth = this.paint.getStrokeWidth() / 2.0f;
        copyBounds(this.bounds);
        RectF rectF2 = this.boundsF;
        rectF2.set(this.bounds);
        Dimension2 cornerSize = this.shape.e;
        RectF rectF3 = this.shapeBounds;
        rectF3.set(getBounds());
        // The corner radius is capped at half the width, so a 30 px corner on 40 px wide bounds
        // becomes 20.
        float min = Math.min(cornerSize.resolve(rectF3), rectF2.width() / 2.0f);
        com.google.android.material.shape.a shapeAppearanceModel = this.shape;
        this.shapeBounds.set(getBounds());
        // Nothing is drawn unless shape.g returns true for the current bounds.
        if (shapeAppearanceModel.g(this.shapeBounds)) {
            this.boundsF.inset(strokeWidth, strokeWidth);
            canvas.drawRoundRect(this.boundsF, min, min, this.paint);
        }
    }
}
