/*
 * A click listener that starts an ACTION_VIEW intent for the stored link from the dialog builder's
 * activity, and shows the app's general error text as a toast when no installed app can open it.
 */
package ir.tapsell.plus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;

/**
 * Opens the dialog's link with the app that views it.
 */
public final class G8 implements View.OnClickListener {
    public final DialogBuilder dialogBuilder;
    public final String link;
    public final int kind;

    public G8(DialogBuilder dialogBuilder, String link, int kind) {
        this.dialogBuilder = dialogBuilder;
        this.link = link;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        try {
            // Throws ActivityNotFoundException when no activity matches the intent, and the catch
            // below turns that into the toast.
            dialogBuilder.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            e.getMessage();
            AppUtil.showToast(dialogBuilder.activity, dialogBuilder.rootConfig.getAppText().getError());
        }
    }
}
