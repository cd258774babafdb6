/*
 * Static helpers that collapse repeated one- or two-step calls into single calls. They build a
 * protobuf-tagged field descriptor, join strings, fill maps and preferences, and style windows,
 * text and images from an AppConfig. The methods share no state, so each call stands alone.
 * Colours, fonts and icons come from AppConfig getters resolved through AppUtil or FontHolder.
 */
package ir.tapsell.plus;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.WindowInsetsControllerCompat;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

import java.util.HashMap;

public final class SwitchDelegate {

    public static FieldDescriptor buildFieldDescriptor(int tag, FieldDescriptor.Builder builder) {
        // The protobuf tag is attached to the caller's builder as a property, so that builder is
        // changed before build is called.
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }
    public static String concatStrings(String a, String b) {
        return a + b;
    }
    /**
     * The caller's builder keeps both appended strings, so reusing it accumulates text across
     * calls.
     */
    public static String appendStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
    public static StringBuilder newStringBuilder(String initial) {
        return new StringBuilder().append(initial);
    }
    public static StringBuilder newStringBuilderWith(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
    public static StringBuilder newStringBuilderWithTwo(String a, String b, String c) {
        // Unlike the other builder helpers, the first string seeds the constructor: a null a
        // throws NullPointerException, whereas append would add the text null.
        return new StringBuilder(a).append(b).append(c);
    }
    /**
     * Both values are autoboxed to Integer. If key1 equals key2, value2 overwrites value1.
     */
    public static void putIntPair(int value1, HashMap map, String key1, int value2, String key2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }
    public static void setDialogLayoutDirection(Dialog dialog, int direction) {
        dialog.getWindow().getDecorView().setLayoutDirection(direction);
    }
    /**
     * apply() updates memory at once and writes to disk in the background, returning no success
     * flag, unlike commit().
     */
    public static void putStringPreference(SharedPreferences pref, String key, String value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }
    /**
     * The flag goes straight to the light-navigation-bar setting, where true asks for dark bar
     * icons. The bar colour is always the configured dark-theme action bar background, whatever
     * the flag.
     */
    public static void applyLightNavigationBar(WindowInsetsControllerCompat availableBounds, boolean isNavBarDark, AppConfig config, Window window) {
        availableBounds.setAppearanceLightNavigationBars(isNavBarDark);
        window.setNavigationBarColor(AppUtil.parseColor(config.getDarkThemeMainActionbarBackgroundColor()));
    }
    /**
     * The colour is whatever AppUtil returns for the theme flag, the configured text colour and
     * the previous colour.
     */
    public static void setTextColorFromConfig(AppConfig config, Context context, boolean isDarkTheme, int previousColor, TextView textView) {
        textView.setTextColor(AppUtil.getThemedTextColor(context, isDarkTheme, config.getAppEnvironmentTextColor(), previousColor));
    }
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
        // The boolean is passed on to getFace together with the configured environment font.
        editText.setTypeface(fontHolder.getFace(securityManager.getFontOfAppEnvironment(), permissionManager));
    }
    public static void applyTextViewFont(AppConfig securityManager, FontHolder fontHolder, boolean textView, TextView fontView) {
        fontView.setTypeface(fontHolder.getFace(securityManager.getFontOfAppEnvironment(), textView));
    }
    /**
     * The toast text is context followed by prefix, and toastMessage is the Context that shows it.
     */
    public static void showToastMessage(String context, String prefix, Context toastMessage) {
        StringBuilder sb = new StringBuilder(context);
        sb.append(prefix);
        AppUtil.showToast(toastMessage, sb.toString());
    }
    public static boolean isScreenshotPrevented(AppConfig config, String value) {
        // Only the configured value is trimmed. value is compared as given and case-sensitively,
        // and a null configured value throws NullPointerException.
        return config.getPreventTakeScreenshotAndScreenRecord().trim().equals(value);
    }
    public static void applyLightStatusBar(WindowInsetsControllerCompat availableBounds, boolean isStatusBarDark, AppConfig config, Window window) {
        // As with the navigation bar, the colour ignores the flag and always comes from the
        // dark-theme action bar background.
        availableBounds.setAppearanceLightStatusBars(isStatusBarDark);
        window.setStatusBarColor(AppUtil.parseColor(config.getDarkThemeMainActionbarBackgroundColor()));
    }
}
