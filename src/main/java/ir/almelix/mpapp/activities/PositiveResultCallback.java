package ir.almelix.mpapp.activities;

/**
 * Answer of a dialog that asks for a value: the text entered and the number it stands for.
 */
public interface PositiveResultCallback {
    void resultCallBack(String text, int value);
}
