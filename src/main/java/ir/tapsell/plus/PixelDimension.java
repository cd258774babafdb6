/*
 * A fixed size in pixels that ignores the rectangle it is resolved against, so a value of 12
 * resolves to 12 for any RectF. Two instances are equal when their floats compare equal with ==.
 * toString appends the value with a px suffix through StyleHelper.
 */
package ir.tapsell.plus;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

public final class PixelDimension implements Dimension2 {
    public final float value;

    public PixelDimension(float f) {
        this.value = f;
    }

    @Override // ir.tapsell.plus.Dimension2
    public final float resolve(@NonNull RectF rectF) {
        return this.value;
    }

    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PixelDimension)) {
            return false;
        }
        return this.value == ((PixelDimension) obj).value;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.value)});
    }

    public final String toString() {
        return StyleHelper.appendFloat(new StringBuilder(), "px", this.value);
    }
}
