package ir.tapsell.plus;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Holds the app's font faces, loaded once per holder from assets/fonts: the regular face of a font
 * name is "fonts/<name>.ttf" and its bold face "fonts/<name>b.ttf". A face missing from the assets
 * falls back to the system default (bold or regular).
 */
public final class FontHolder {
    private final AssetManager assets;
    private final SharedPrefDAO prefs;
    private final HashMap<String, Typeface> faces = new HashMap<>();

    public FontHolder(Context context) {
        this.assets = context.getAssets();
        this.prefs = new SharedPrefDAO(context);
    }

    /**
     * The face of the named font, bold or regular.
     */
    public Typeface getFace(String fontName, boolean bold) {
        String name = fontName == null ? "" : fontName.trim();
        String path = "fonts/" + name + (bold ? "b" : "") + ".ttf";
        Typeface face = faces.get(path);
        if (face == null) {
            face = load(path, bold);
            faces.put(path, face);
        }
        return face;
    }

    /**
     * The face for post content: the font the user picked in the post settings, or defaultFont.
     */
    public Typeface getPostFace(String defaultFont, boolean bold) {
        return getFace(getPostFontName(defaultFont), bold);
    }

    /**
     * The font name the user picked in the post settings ("user_selected_font"), or defaultFont
     * when he picked none.
     */
    public String getPostFontName(String defaultFont) {
        String selected = prefs.a("user_selected_font");
        return selected.trim().equals("") ? defaultFont : selected;
    }

    private Typeface load(String path, boolean bold) {
        if (!path.equals("fonts/.ttf") && !path.equals("fonts/b.ttf")) {
            try {
                return Typeface.createFromAsset(assets, path);
            } catch (RuntimeException e) {
                // not in the assets: the system face below
            }
        }
        return bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
    }
}
