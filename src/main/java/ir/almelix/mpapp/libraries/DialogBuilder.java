/*
 * Builds and shows themed Android dialogs from the app's RootConfig. Both showMessageDialog
 * overloads and showConfirmDialog go through build, which inflates dialog_simple, picks a bottom
 * sheet or a plain dialog from the configured dialog type, then styles the icons, fonts, colors
 * and three buttons. Each button is set up by setupButton, which hides any button with a blank
 * label. The isDark flag is read once in the constructor and shared by every dialog this instance
 * creates, and each button dismisses the dialog before calling the optional listener.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.SpinnerItemsAdapter;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.MessageFormatter;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.util.HashMap;

/**
 * Themed dialogs built on layout dialog_simple: a confirm dialog with up to three buttons and a
 * message dialog with one. The spinner dialog of AlmelixSpinner keeps its state here as well.
 */
public class DialogBuilder {
    public final ViewGroup container;
    public final AppCompatActivity activity;
    public final RootConfig rootConfig;
    public final OfflineDAO spinnerCallback;
    public final FontHolder fontHolder;
    public final boolean isDark;
    public SpinnerItemsAdapter adapter;
    public ClickCallback clickCallback;

    public DialogBuilder(ViewGroup container, AppCompatActivity activity, RootConfig rootConfig, OfflineDAO offlineDAO) {
        this.container = container;
        this.activity = activity;
        this.rootConfig = rootConfig;
        this.spinnerCallback = offlineDAO;
        this.fontHolder = new FontHolder(activity);
        // isDark is fixed here from g(), so a later change to stored preferences doesn't reach
        // dialogs built by this same instance.
        this.isDark = new SharedPrefDAO(activity).g();
    }

    /**
     * A dialog with title, text and up to three buttons; a button whose text is empty is hidden.
     * Each button closes the dialog, then calls its listener method.
     */
    public void showConfirmDialog(boolean cancelable, String title, String desc, String positiveText,
                                  String negativeText, String neutralText, DialogListener listener) {
        build(cancelable, title, desc, positiveText, negativeText, neutralText, listener).show();
    }

    /** A message with an ok button only. */
    public void showMessageDialog(String title, String desc, boolean cancelable) {
        AppText texts = rootConfig.getAppText();
        // Empty negative and neutral labels make setupButton hide those two buttons, and the null
        // listener means the ok button only dismisses.
        build(cancelable, title, desc, texts.getOk(), "", "", null).show();
    }

    /** A message without title, with an ok button only. */
    public void showMessageDialog(String desc, boolean cancelable) {
        // The empty title makes build set the title view to GONE, so only the text and the ok
        // button show.
        showMessageDialog("", desc, cancelable);
    }

    private Dialog build(boolean cancelable, String titleText, String descText, String positiveText,
                         String negativeText, String neutralText, DialogListener listener) {
        AppConfig config = rootConfig.getAppConfig();
        String dialogType = config.getDialogType();
        View view = View.inflate(activity, R.layout.dialog_simple, null);
        Dialog dialog;
        // Only the exact string "bottom" gives a BottomSheetDialog; any other value, including
        // "Bottom", gives a plain Dialog with the theme for that type.
        if (dialogType.equals("bottom")) {
            dialog = new BottomSheetDialog(activity, AppUtil.getDialogTheme(dialogType, isDark));
        } else {
            dialog = new Dialog(activity, AppUtil.getDialogTheme(dialogType, isDark));
        }
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // A plain dialog is stretched to full width with its height wrapping the content, while
        // the bottom sheet keeps its own sizing.
        if (!dialogType.equals("bottom")) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout dialogBackground = view.findViewById(R.id.dialog_background);
        IconicsImageView icon = view.findViewById(R.id.icon);
        IconicsImageView close = view.findViewById(R.id.close);
        TextView okBtnText = view.findViewById(R.id.ok_btn_text);
        TextView cancelBtnText = view.findViewById(R.id.cancel_btn_text);
        TextView neutralBtnText = view.findViewById(R.id.neutral_btn_text);
        CardView okBtn = view.findViewById(R.id.ok_btn);
        CardView cancelBtn = view.findViewById(R.id.cancel_btn);
        CardView neutralBtn = view.findViewById(R.id.neutral_btn);
        TextView title = view.findViewById(R.id.title);
        TextView desc = view.findViewById(R.id.desc);

        // Any direction value other than "rtl" falls back to left-to-right.
        view.setLayoutDirection(config.getAppLayoutsDirection().equals("rtl") ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        dialogBackground.setBackground(AppUtil.getDialogBackground(config, activity, isDark));
        icon.setIcon(AppUtil.getIconFromCode(config.getDialogIconCode()));
        icon.setColorFilter(AppUtil.parseColor(config.getDialogIconColor()), PorterDuff.Mode.SRC_IN);
        // A blank or whitespace-only icon code hides the icon after it has been set and tinted.
        if (config.getDialogIconCode().trim().equals("")) {
            icon.setVisibility(View.GONE);
        }
        // The close icon shows only when the dialog is cancelable and a close icon code is set, so
        // a non-cancelable dialog never gets this shortcut and is left through its buttons.
        if (cancelable && !config.getDialogCloseIconCode().trim().equals("")) {
            close.setIcon(AppUtil.getIconFromCode(config.getDialogCloseIconCode()));
            close.setColorFilter(AppUtil.parseColor(config.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
            close.setOnClickListener(v -> dialog.dismiss());
        } else {
            close.setVisibility(View.GONE);
        }

        // Each applyFont call receives the font name returned by the previous one, so the order
        // okBtnText, cancelBtnText, neutralBtnText, title decides the value that finally reaches
        // desc; reordering these calls can change the description's typeface.
        String font = config.getFontOfAppEnvironment();
        font = MessageFormatter.applyFont(fontHolder, font, false, okBtnText, config);
        font = MessageFormatter.applyFont(fontHolder, font, false, cancelBtnText, config);
        font = MessageFormatter.applyFont(fontHolder, font, false, neutralBtnText, config);
        font = MessageFormatter.applyFont(fontHolder, font, true, title, config);
        desc.setTypeface(fontHolder.getFace(font, false));

        title.setText(titleText);
        // Null or whitespace-only titles hide the view; for example "  " gives GONE while "Info"
        // stays VISIBLE.
        title.setVisibility(titleText == null || titleText.trim().equals("") ? View.GONE : View.VISIBLE);
        desc.setText(descText);
        title.setTextColor(AppUtil.getThemedTextColor(activity, isDark, config.getDialogHeaderColor(), 5));
        desc.setTextColor(AppUtil.getThemedTextColor(activity, isDark, config.getDialogTextColor(), 4));

        // The configured card radius goes through toInt and then dpToPx, and the one pixel value
        // is shared by all three buttons; for example "8" becomes 8 dp, scaled by the screen
        // density.
        int radius = AppUtil.dpToPx(AppUtil.toInt(config.getAppEnvironmentCardRadius()));
        setupButton(okBtn, okBtnText, positiveText, config.getDialogPositiveBtnColor(), radius, config);
        setupButton(cancelBtn, cancelBtnText, negativeText, config.getDialogNegativeBtnColor(), radius, config);
        setupButton(neutralBtn, neutralBtnText, neutralText, config.getDialogNeutralBtnColor(), radius, config);
        // Dismissing first means a listener that opens another dialog does so after this one is
        // closed; a null listener turns each button into a plain close.
        okBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        // Listeners are attached even to buttons that setupButton hid; a GONE view can't be
        // tapped, so those never fire.
        neutralBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onNeutral();
            }
        });
        return dialog;
    }

    /**
     * A null or blank label hides the card and returns before any styling; otherwise the card is
     * made visible and colored from config, with the label text in the shared on-button color.
     */
    private void setupButton(CardView button, TextView text, String label, String color, int radius, AppConfig config) {
        if (label == null || label.trim().equals("")) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        text.setText(label);
        button.setCardBackgroundColor(AppUtil.parseColor(color));
        button.setRadius(radius);
        text.setTextColor(AppUtil.parseColor(config.getAppOnButtonTextColor()));
    }

    /**
     * Receives the button taps of showConfirmDialog: onConfirm for the ok button, onCancel for the
     * cancel button and onNeutral for the neutral one.
     */
    public interface DialogListener {
        void onConfirm();

        void onCancel();

        void onNeutral();
    }

    /**
     * Reports a selected spinner item with its index, or a submitted map of input values keyed by
     * name.
     */
    public interface ClickCallback {
        void onSpinnerItemSelect(String item, int index);

        void onInputsSubmit(HashMap<String, Object> res);
    }
}
