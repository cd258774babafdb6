package com.mikepenz.iconics.typeface.library.iconics;

import com.mikepenz.iconics.typeface.GenericFont;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

/**
 * Stand-in for the Material Design icon font of Iconics (not served by a registry): the icons the
 * app names, drawn with glyphs of the app's own sans font.
 */
public final class MaterialDesignIcon {
    static final GenericFont FONT = new GenericFont("mdi", "fonts/sans.ttf");

    private MaterialDesignIcon() {
    }

    public enum a implements IIcon {
        mdi_fullscreen('\u25a1'),
        mdi_fullscreen_exit('\u25ab');

        private final char character;

        a(char character) {
            this.character = character;
        }

        @Override
        public String getFormattedName() {
            return "{" + name() + "}";
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public char getCharacter() {
            return character;
        }

        @Override
        public ITypeface getTypeface() {
            return FONT;
        }
    }
}
