package ir.tapsell.plus;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's small settings store over the default shared preferences. Every value is kept as a
 * string; a key never written reads as "".
 */
public final class SharedPrefDAO {
    private final SharedPreferences prefs;

    public SharedPrefDAO(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String a(String key) {
        return prefs.getString(key, "");
    }

    public void b(String key, String value) {
        SwitchDelegate.putStringPreference(prefs, key, value);
    }

    /**
     * Marks the next create as a recreate caused only by a theme switch, so the splash is skipped
     * once (MainActivity resets the flag to "0" when it reads it).
     */
    public void c() {
        b("RecreateJustForThemeSwitch", "1");
    }

    /**
     * Records that the user chose the theme himself, so the config's start theme no longer
     * overrides it.
     */
    public void d() {
        b("DarkThemeChangedByUser", "1");
    }

    /**
     * The line spacing the user picked in the post settings, or defaultValue (a number in text
     * form) when nothing usable is stored.
     */
    public int e(String defaultValue) {
        return toInt(a("user_selected_font_line_space"), toInt(defaultValue, 0));
    }

    /**
     * The font size the user picked in the post settings, or defaultValue when nothing usable is
     * stored.
     */
    public int f(String defaultValue) {
        return toInt(a("user_selected_font_size"), toInt(defaultValue, 0));
    }

    /** Dark theme is on when "DarkTheme" is set and not "0". */
    public boolean g() {
        return isOn(a("DarkTheme"));
    }

    /** The OS controls the theme when "DarkThemeByOS" is set and not "0". */
    public boolean h() {
        return isOn(a("DarkThemeByOS"));
    }

    /** Whether the screen is kept on while the app's windows show ("KeepScreenOn" set and not "0"). */
    public boolean i() {
        return isOn(a("KeepScreenOn"));
    }

    /**
     * The saved position, in whole seconds, of media item index of a post's audio player
     * ("VoiceSeekPos" + post + "-" + index); 0 when none is saved.
     */
    public int j(int postId, int index) {
        return toInt(a("VoiceSeekPos" + postId + "-" + index), 0);
    }

    /** Turns the dark theme on. */
    public void k() {
        b("DarkTheme", "1");
    }

    /** Lets the OS night mode control the theme (API 29 and above). */
    public void l() {
        b("DarkThemeByOS", "1");
    }

    private static boolean isOn(String value) {
        return !value.equals("") && !value.equals("0");
    }

    private static int toInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
