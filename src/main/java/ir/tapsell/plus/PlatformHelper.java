/*
 * Static wrappers, each making exactly one platform call: inspector property mapping, an
 * accessibility timeout, audio attributes, status bar contrast and TLS session tickets. The mapper
 * methods register a named attribute with the PropertyMapper and return the id it assigns. mapInt
 * is used for the auto-size attributes and mapObject for the tint and tint-mode ones. Each call
 * needs the platform level that introduced the API it wraps.
 */
package ir.tapsell.plus;

import android.media.AudioAttributes;
import android.net.ssl.SSLSockets;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;
import android.view.inspector.PropertyMapper;

import javax.net.ssl.SSLSocket;

public final class PlatformHelper {
    public static int mapAutoSizeStepGranularity(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("autoSizeStepGranularity", i);
    }

    public static int mapButtonTint(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("buttonTint", i);
    }

    public static int mapCheckMarkTint(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("checkMarkTint", i);
    }

    public static int mapTint(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("tint", i);
    }

    /**
     * Returns the timeout the user chose in accessibility settings for the given content flags, or
     * 10000 ms when there is no such setting.
     */
    public static int getRecommendedTimeout(AccessibilityManager accessibilityManager) {
        return accessibilityManager.getRecommendedTimeoutMillis(10000, 6);
    }

    public static int mapBackgroundTintMode(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("backgroundTintMode", i);
    }

    public static void setHapticChannelsMuted(AudioAttributes.Builder builder, boolean z) {
        builder.setHapticChannelsMuted(z);
    }

    /**
     * Passing false stops the system from enforcing a contrast scrim behind the status bar.
     */
    public static void setStatusBarContrastEnforced(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    /**
     * Turns session tickets on for the given socket, letting later TLS connections resume the
     * session.
     */
    public static void setUseSessionTickets(SSLSocket sSLSocket) {
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }

    public static int mapDrawableTintMode(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("drawableTintMode", i);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("autoSizeMaxTextSize", i);
    }
}
