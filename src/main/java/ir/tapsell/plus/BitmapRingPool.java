/*
 * Hands out reusable bitmaps from a fixed ring of slots, creating each slot's bitmap lazily with
 * the stored width, height and config.
 */
package ir.tapsell.plus;

import android.graphics.Bitmap;

public final class BitmapRingPool implements BitmapSource {
    public Bitmap[] bitmaps;
    public int height;
    public Bitmap.Config config;
    public int poolSize;
    public int width;

    public final Bitmap obtain(int index) {
        // The index wraps by poolSize, so index 7 with a pool of 3 reuses slot 1, whose earlier
        // bitmap is wiped by the eraseColor call below.
        int i = index % this.poolSize;
        Bitmap[] bitmapArr = this.bitmaps;
        if (bitmapArr[i] == null) {
            bitmapArr[i] = Bitmap.createBitmap(this.width, this.height, this.config);
        }
        bitmapArr[i].eraseColor(0);
        return bitmapArr[i];
    }
}
