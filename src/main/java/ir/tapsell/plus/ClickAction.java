package ir.tapsell.plus;

import android.view.View;

/**
 * Base of the app's click listeners: a click runs {@link #a()}, the clicked view is not needed.
 */
public abstract class ClickAction implements View.OnClickListener {

    public abstract void a();

    @Override
    public void onClick(View view) {
        a();
    }
}
