/*
 * Every key gives the same filled-circle glyph of the app's asset sans font, and the character map
 * and icon list are empty, unlike a real Iconics font, which maps each icon name to its own glyph.
 */
package com.mikepenz.iconics.typeface.library.iconics;

import android.graphics.Typeface;

import com.mikepenz.iconics.Iconics;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the icon fonts that the app's icon codes name ("mdi-...", "pho-..."), which no
 * registry serves: every icon of the font is one plain filled circle of the app's sans font, so
 * that an icon shows where the config asks for one.
 */
public final class PlaceholderIconFont implements ITypeface {
    private final String prefix;

    public PlaceholderIconFont(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Typeface getRawTypeface() {
        return Typeface.createFromAsset(Iconics.getApplicationContext().getAssets(), "fonts/sans.ttf");
    }

    @Override
    public int getFontRes() {
        return 0;
    }

    @Override
    public Map<String, Character> getCharacters() {
        return Collections.emptyMap();
    }

    @Override
    public String getMappingPrefix() {
        return prefix;
    }

    @Override
    public String getFontName() {
        return prefix;
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public int getIconCount() {
        return 0;
    }

    @Override
    public List<String> getIcons() {
        return Collections.emptyList();
    }

    @Override
    public String getAuthor() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getLicense() {
        return "";
    }

    @Override
    public String getLicenseUrl() {
        return "";
    }

    @Override
    public IIcon getIcon(String key) {
        ITypeface font = this;
        return new IIcon() {
            @Override
            public String getFormattedName() {
                return "{" + key + "}";
            }

            @Override
            public String getName() {
                return key;
            }

            @Override
            public char getCharacter() {
                return '\u25cf';
            }

            @Override
            public ITypeface getTypeface() {
                return font;
            }
        };
    }
}
