package ir.tapsell.plus;

import android.graphics.Bitmap;

/**
 * A source of page bitmaps by index, as BitmapRingPool gives them.
 */
public interface BitmapSource {
    Bitmap obtain(int index);
}
