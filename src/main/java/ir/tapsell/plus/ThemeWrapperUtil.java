/*
 * Wraps a Context in the Material theme overlay named by a view's attributes or its default style,
 * so the view resolves attributes through that overlay. The overlay id is read first, and when it
 * is absent or already on the context, the context is returned unchanged. Otherwise a new
 * ContextThemeWrapper gets the overlay, then styles named by any extra attributes, then the view's
 * android:theme or app:theme. Each later style overrides the earlier ones.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeWrapperUtil {

    public static final int[] themeAttrs = {android.R.attr.theme, androidx.appcompat.R.attr.theme};
    public static final int[] overlayAttrs = {com.google.android.material.R.attr.materialThemeOverlay};

    @NonNull
    public static Context wrapContext(
            @NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        // No extra style attributes are passed, so only the overlay and the view theme are
        // applied.
        return wrapContextWithOverlays(context, attrs, new int[0], defStyleAttr, defStyleRes);
    }

    @NonNull
    public static Context wrapContextWithOverlays(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @NonNull int[] specificStyleAttrs,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        TypedArray materialThemeOverlayArray =
                context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        // Resource id 0 means no overlay was found, which leads to returning the original context.
        int themeRes = materialThemeOverlayArray.getResourceId(0, 0);
        materialThemeOverlayArray.recycle();

        boolean wrap = themeRes != 0;
        if (context instanceof ContextThemeWrapper) {
            int existingThemeRes = ((ContextThemeWrapper) context).getThemeResId();
            // Do not wrap if the context is already wrapped with the same theme.
            wrap &= existingThemeRes != themeRes;
        }

        if (wrap) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeRes);
            int[] specificThemeRes = new int[specificStyleAttrs.length];
            if (specificStyleAttrs.length > 0) {
                TypedArray ta =
                        context.obtainStyledAttributes(attrs, specificStyleAttrs, defStyleAttr, defStyleRes);
                for (int i = 0; i < specificStyleAttrs.length; i++) {
                    specificThemeRes[i] = ta.getResourceId(i, 0);
                }
                ta.recycle();
            }
            for (int specificThemeResId : specificThemeRes) {
                if (specificThemeResId != 0) {
                    // force true lets these styles replace values that the overlay already set.
                    themedContext.getTheme().applyStyle(specificThemeResId, true);
                }
            }

            // This two-argument form uses no default style attribute or resource, so the theme
            // comes from the view's own attributes or the context theme.
            TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
            int androidThemeRes = a.getResourceId(0, 0);
            int appCompatThemeRes = a.getResourceId(1, 0);
            a.recycle();

            // android:theme takes precedence, and app:theme is used only when the former is
            // absent. Applying it last lets the view's own theme override the overlay.
            int overlayThemeRes = androidThemeRes != 0 ? androidThemeRes : appCompatThemeRes;
            if (overlayThemeRes != 0) {
                themedContext.getTheme().applyStyle(overlayThemeRes, true);
            }

            return themedContext;
        } else {
            return context;
        }
    }

}
