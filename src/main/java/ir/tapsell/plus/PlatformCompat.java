/*
 * Groups small static wrappers around framework calls for image decoding, media session user info
 * and bottom app bar shadows.
 */
package ir.tapsell.plus;

import android.graphics.ImageDecoder;
import android.media.session.MediaSessionManager;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.nio.ByteBuffer;

public final class PlatformCompat {
    /**
     * Only casts its argument and returns nothing; a value of another type throws
     * ClassCastException.
     */
    public static void asImageSource(Object value) {
        ImageDecoder.Source source = (ImageDecoder.Source) value;
    }

    public static void createImageSource(ByteBuffer byteBuffer) {
        // The created source is not kept or returned.
        ImageDecoder.createSource(byteBuffer);
    }

    /**
     * Reorders arguments for the RemoteUserInfo constructor: the string is the package name, the
     * first int the pid and the second the uid.
     */
    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(int i, int i2, String str) {
        return new MediaSessionManager.RemoteUserInfo(str, i, i2);
    }

    public static void setDecoderMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }

    public static void resetOutlineSpotShadowColor(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineSpotShadowColor(0);
    }
}
