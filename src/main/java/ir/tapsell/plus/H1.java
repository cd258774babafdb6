package ir.tapsell.plus;

import android.view.View;
import android.widget.EditText;

/**
 * Click listener on an input's clear icon. Type 1 empties the input (the search box of the spinner
 * picker), which also runs the input's text watchers.
 */
public final class H1 implements View.OnClickListener {
    public final EditText input;
    public final int type;

    public H1(EditText editText, int i) {
        this.input = editText;
        this.type = i;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 1: {
                input.setText("");
                break;
            }
            default: {
                throw new IllegalStateException("H1: unknown type " + type);
            }
        }
    }
}
