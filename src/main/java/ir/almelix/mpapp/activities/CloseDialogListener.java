/*
 * Click listener that dismisses the dialog it was built with; the send-comment dialog's close icon
 * uses it.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;

import ir.tapsell.plus.ClickAction;

public final class CloseDialogListener extends ClickAction {
 public final Dialog dialog;

 public CloseDialogListener(Dialog dialog) {
  this.dialog = dialog;
 }

 @Override
 public void onAction() {
  dialog.dismiss();
 }
}
