package ir.tapsell.plus;

import android.app.Dialog;

import ir.almelix.mpapp.adapters.SpinnerItemsAdapter;
import ir.almelix.mpapp.libraries.DialogBuilder;

/**
 * Row click of the spinner picker: hands the picked item and its index to the dialog's click
 * callback (set by AlmelixSpinner), then closes the picker.
 */
public final class w8 implements SpinnerItemsAdapter.ClickCallBack {
    public final DialogBuilder dialogBuilder;
    public final Dialog dialog;

    public w8(DialogBuilder dialogBuilder, Dialog dialog) {
        this.dialogBuilder = dialogBuilder;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(String item, int index) {
        if (dialogBuilder.clickCallback != null) {
            dialogBuilder.clickCallback.onSpinnerItemSelect(item, index);
        }
        dialog.dismiss();
    }
}
