package ir.tapsell.plus;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.Format;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.audio.AudioOutput;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.session.DefaultMediaNotificationProvider;
import androidx.media3.session.MediaSession;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;

/**
 * One class for many single-method callbacks. Only getGainFactorAt and invoke read kind. The other
 * overrides ignore it.
 */
public final class SwitchDelegate implements
        ListenerSet.Event,
        BundledChunkExtractor.ManifestFormatMerger,
        ComponentRegistrarProcessor,
        DebugViewProvider,
        Consumer,
        DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
        DefaultGainProvider.FadeProvider,
        DefaultMediaNotificationProvider.NotificationIdProvider {

    public final int kind;

    public SwitchDelegate(int kind) {
        this.kind = kind;
    }

    public static FieldDescriptor buildFieldDescriptor(int tag, FieldDescriptor.Builder builder) {
        // The tag is attached as an AtProtobuf property on the descriptor.
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }
    public static String concatStrings(String a, String b) {
        return a + b;
    }
    /**
     * Changes sb in place. The joined text goes through ValueChecks.checkValue before it is
     * returned.
     */
    public static String appendCharAndLog(StringBuilder sb, char c, String operator) {
        sb.append(c);
        String result = sb.toString();
        ValueChecks.checkValue(result, operator);
        return result;
    }
    /**
     * sb keeps the appended text after return.
     */
    public static String appendStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
    public static StringBuilder newStringBuilder(String initial) {
        // A null initial is appended as the text "null".
        return new StringBuilder().append(initial);
    }
    public static StringBuilder newStringBuilderWith(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
    public static StringBuilder newStringBuilderWithTwo(String a, String b, String c) {
        // Unlike append, new StringBuilder(a) throws NullPointerException when a is null.
        return new StringBuilder(a).append(b).append(c);
    }
    /**
     * Values are autoboxed. If key1 equals key2, value2 replaces value1.
     */
    public static void putIntPair(int value1, HashMap map, String key1, int value2, String key2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }
    public static void setDialogLayoutDirection(Dialog dialog, int direction) {
        dialog.getWindow().getDecorView().setLayoutDirection(direction);
    }
    public static void putStringPreference(SharedPreferences pref, String key, String value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        // apply() writes asynchronously and reports no success or failure.
        editor.apply();
    }
    /**
     * The flag comes from the caller. The colour always uses the dark-theme action bar setting.
     */
    public static void applyLightNavigationBar(WindowInsetsControllerCompat availableBounds, boolean isNavBarDark, AppConfig config, Window window) {
        availableBounds.setAppearanceLightNavigationBars(isNavBarDark);
        window.setNavigationBarColor(AppUtil.parseColor(config.getDarkThemeMainActionbarBackgroundColor()));
    }
    public static void setTextColorFromConfig(AppConfig config, Context context, boolean isDarkTheme, int previousColor, TextView textView) {
        textView.setTextColor(AppUtil.getThemedTextColor(context, isDarkTheme, config.getAppEnvironmentTextColor(), previousColor));
    }
    /**
     * Always the dark-theme action bar colour, whatever the current theme.
     */
    public static void setNavigationBarColor(AppConfig config, Window metadata) {
        metadata.setNavigationBarColor(AppUtil.parseColor(config.getDarkThemeMainActionbarBackgroundColor()));
    }
    public static void setCurrencySymbolImage(AppConfig request, ImageView imageView) {
        imageView.setImageResource(AppUtil.getCurrencySymbolIcon(request.getCurrencySymbol()));
    }
    public static void setButtonTextColor(AppConfig buttonConfig, TextView buttonView) {
        buttonView.setTextColor(AppUtil.parseColor(buttonConfig.getAppOnButtonTextColor()));
    }
    public static void applyEditTextFont(AppConfig securityManager, FontHolder fontHolder, boolean permissionManager, EditText editText) {
        editText.setTypeface(fontHolder.getTypeface(securityManager.getFontOfAppEnvironment(), permissionManager));
    }
    public static void applyTextViewFont(AppConfig securityManager, FontHolder fontHolder, boolean textView, TextView fontView) {
        fontView.setTypeface(fontHolder.getTypeface(securityManager.getFontOfAppEnvironment(), textView));
    }
    /**
     * Shows context followed by prefix as one toast on toastMessage.
     */
    public static void showToastMessage(String context, String prefix, Context toastMessage) {
        StringBuilder sb = new StringBuilder(context);
        sb.append(prefix);
        AppUtil.showToast(toastMessage, sb.toString());
    }
    public static boolean isScreenshotPrevented(AppConfig config, String value) {
        // The config value is trimmed before a case-sensitive exact comparison.
        return config.getPreventTakeScreenshotAndScreenRecord().trim().equals(value);
    }
    public static void applyLightStatusBar(WindowInsetsControllerCompat availableBounds, boolean isStatusBarDark, AppConfig config, Window window) {
        availableBounds.setAppearanceLightStatusBars(isStatusBarDark);
        window.setStatusBarColor(AppUtil.parseColor(config.getDarkThemeMainActionbarBackgroundColor()));
    }

    @Override
    public void accept(Object parser) {
        ((DrmSessionEventListener.EventDispatcher) parser).drmKeysRestored();
    }

    @Override
    public Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        return DefaultExtractorsFactory.c();
    }

    @Override
    public SurfaceView getDebugPreviewSurfaceView(int source, int category) {
        return DebugViewProvider.b(source, category);
    }

    @Override
    public float getGainFactorAt(long packetTime, long currentTime) {
        // kind 26 selects c. Every other kind selects a.
        switch (kind) {
            case 26:
                return DefaultGainProvider.c(packetTime, currentTime);
            default:
                return DefaultGainProvider.a(packetTime, currentTime);
        }
    }

    @Override
    public int getNotificationId(MediaSession mediaControllerInfo) {
        return DefaultMediaNotificationProvider.Builder.b(mediaControllerInfo);
    }

    @Override
    public void invoke(Object postConfig) {
        AudioOutput.Listener listener;
        // kind 13 reports an underrun. Any other kind requests offload data.
        switch (kind) {
            case 13:
                listener = (AudioOutput.Listener) postConfig;
                listener.onUnderrun();
                return;
            default:
                listener = (AudioOutput.Listener) postConfig;
                listener.onOffloadDataRequest();
                return;
        }
    }

    @Override
    public Format merge(Format newVersion, Format packetType) {
        return BundledChunkExtractor.ManifestFormatMerger.a(newVersion, packetType);
    }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        // The registrar's components are returned as they are.
        return registrar.getComponents();
    }

}
