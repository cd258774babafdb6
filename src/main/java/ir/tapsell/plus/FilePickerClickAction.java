/*
 * When the action fires, opens the system file chooser for a result from the dialog builder's
 * activity. If attachment formats are configured, the choices are narrowed to the MIME types
 * derived from them. Before the chooser starts, the layout tag is put on that activity's intent as
 * the extra layoutTag.
 */
package ir.tapsell.plus;

import android.content.Intent;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.models.AppConfig;

public final class FilePickerClickAction extends ClickAction {
    public final DialogBuilder dialogBuilder;
    public final AppConfig appConfig;
    public final String layoutTag;

    public FilePickerClickAction(DialogBuilder dialogBuilder, AppConfig appConfig, String layoutTag) {
        this.dialogBuilder = dialogBuilder;
        this.appConfig = appConfig;
        this.layoutTag = layoutTag;
    }

    @Override
    public void onAction() {
        Intent pickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickerIntent.setType("*/*");
        AppConfig config = appConfig;
        if (!config.getTransferMoneyAttachmentFormats().equals("")) {
            String[] mimetypesStr = config.getTransferMoneyAttachmentFormats().split(",");
            String[] mimetypes = new String[mimetypesStr.length];
            for (int i = 0; i < mimetypesStr.length; i++) {
                mimetypes[i] = AppUtil.getMimeTypeFromExtension(mimetypesStr[i].trim());
            }
            pickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        }
        DialogBuilder builder = dialogBuilder;
        ((builder.activity.getIntent() != null) ? builder.activity.getIntent() : new Intent()).putExtra("layoutTag", layoutTag);
        // Request code 10101 marks this result in onActivityResult (the post screen's form upload).
        builder.activity.startActivityForResult(Intent.createChooser(pickerIntent, "Select File"), 10101);
    }
}
