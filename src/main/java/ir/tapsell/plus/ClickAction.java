package ir.tapsell.plus;

import android.view.View;

/**
 * Base of the app's click listeners: a click runs {@link #onAction()}, the clicked view is not needed.
 */
public abstract class ClickAction implements View.OnClickListener {

    public abstract void onAction();

    @Override
    public void onClick(View view) {
        onAction();
    }
}
