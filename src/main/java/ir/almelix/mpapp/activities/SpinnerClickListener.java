package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.libraries.AlmelixSpinner;

/** A tap on the quick menu's font row opens the font spinner's picker. */
public final class SpinnerClickListener implements View.OnClickListener {
    private final AlmelixSpinner spinner;

    public SpinnerClickListener(AlmelixSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        spinner.performClick();
    }
}
