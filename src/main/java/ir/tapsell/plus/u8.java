package ir.tapsell.plus;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import ir.almelix.mpapp.libraries.DialogBuilder;

/**
 * Text watcher of the spinner picker's search box: filters the list by the typed text and shows
 * the clear icon only while there is text.
 */
public final class u8 implements TextWatcher {
    public final DialogBuilder dialogBuilder;
    public final View clearIcon;

    public u8(DialogBuilder dialogBuilder, View clearIcon) {
        this.dialogBuilder = dialogBuilder;
        this.clearIcon = clearIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        clearIcon.setVisibility(text.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        // The adapter exists only when the list has items.
        if (dialogBuilder.adapter != null) {
            dialogBuilder.adapter.filter(text);
        }
    }
}
