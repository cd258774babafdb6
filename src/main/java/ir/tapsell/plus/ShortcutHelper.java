/*
 * Static one-line wrappers around shortcut builder setters, dynamic shortcut registration and an
 * editor's accepted content MIME types. doNothing has an empty body. setContentMimeTypes assigns
 * the array itself to the EditorInfo field, so later changes to that array show through.
 */
package ir.tapsell.plus;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.view.inputmethod.EditorInfo;

import java.util.List;

public final class ShortcutHelper {
    public static void doNothing() {
    }

    public static void setShortcutRank(ShortcutInfo.Builder builder, int i) {
        builder.setRank(i);
    }

    public static void setShortcutIcon(ShortcutInfo.Builder builder, Icon icon) {
        builder.setIcon(icon);
    }

    public static void setDisabledMessage(ShortcutInfo.Builder builder, CharSequence charSequence) {
        builder.setDisabledMessage(charSequence);
    }

    public static void addDynamicShortcuts(ShortcutManager shortcutManager, List list) {
        shortcutManager.addDynamicShortcuts(list);
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] strArr) {
        editorInfo.contentMimeTypes = strArr;
    }
}
