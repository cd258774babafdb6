/*
 * Static helpers for arithmetic, string building, and typeface and color settings taken from an
 * AppConfig. The methods share no state. Several take their arguments in a different order from
 * how they use them, so callers must match each parameter list exactly.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

import java.util.List;

import okio.Path;

public final class TaggedDispatcher {

    public static float scaleOffset(float f, float f2, float f3, float f4) {
        // Shifts f by f2, scales by f3, then adds f4; with f2 and f4 as a start and f as an end
        // this is linear interpolation, e.g. (10-2)*0.5+2 = 6.
        return (f - f2) * f3 + f4;
    }

    public static int hashMix(int seed, int factor, String name) {
        // The sum and product use int arithmetic and can wrap on overflow.
        return (name.hashCode() + seed) * factor;
    }

    public static Typeface applyFontTypeface(
            TextView view, Typeface typeface, AppConfig appConfig, FontHolder fontHolder, boolean bold) {
        // Sets the given typeface first, then returns a separate face looked up from the
        // configured font and bold flag; the returned face is not applied here.
        view.setTypeface(typeface);
        return fontHolder.getFace(appConfig.getFontOfAppEnvironment(), bold);
    }

    public static String substringClamped(int end, int start, String text) {
        // End is clamped to the text length, so end 10 on "hello" with start 1 gives "ello"; a
        // start greater than the clamped end still throws.
        return text.substring(start, Math.min(text.length(), end));
    }

    public static String concatInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatLong(String prefix, long suffix) {
        return new StringBuilder(prefix).append(suffix).toString();
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concatPath(Path path, String prefix) {
        return new StringBuilder(prefix).append(path).toString();
    }

    public static StringBuilder concatMixed(
            String prefix, int value, String separator, int value2, String suffix) {
        return new StringBuilder(prefix).append(value).append(separator).append(value2).append(suffix);
    }

    public static void addColor(Context context, int colorRes, List target) {
        target.add(Integer.valueOf(ContextCompat.getColor(context, colorRes)));
    }

    public static void setTextColorFromConfig(
            AppConfig appConfig, Context context, boolean dark, int index, TextView view) {
        view.setTextColor(
                AppUtil.getThemedTextColor(context, dark, appConfig.getAppEnvironmentTransparentTextColor(), index));
    }

    public static void setBackgroundFromConfig(AppConfig appConfig, GradientDrawable drawable) {
        drawable.setColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
    }

    public static void setActivityTextColor(
            AppConfig appConfig, AppCompatActivity activity, boolean dark, int index, TextView view) {
        view.setTextColor(
                AppUtil.getThemedTextColor(activity, dark, appConfig.getAppEnvironmentTransparentTextColor(), index));
    }
}
