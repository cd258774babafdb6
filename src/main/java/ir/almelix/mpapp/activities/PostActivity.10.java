package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.media3.common.util.UnstableApi;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.Lh;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.Zh;
import ir.tapsell.plus.db;
import ir.tapsell.plus.sl;
import java.util.ArrayList;
import java.util.List;

@UnstableApi
public class PostActivity extends AppCompatActivity {

    Context c;
    AppCompatActivity activity;
    sl sharedPrefDAO;
    Lh offlineDAO;
    OnlineDAO onlineDAO;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    boolean isDark;
    Dialog dialog;
    db fontHolder;
    int post_id;
    Post post;
    String text_for_share = "";
    ActivityPostBinding bind;
    List<Post> list;

    // Builds and shows the quick-menu dialog of the post screen: it builds the dialog's views,
    // applies fonts, colors and sizes, and wires the dialog's controls to their actions.
    public void MenuDialog() {
        String dialogType = appConfig.getDialogType();
        int dialogStyle = AppUtil.getDialogTheme(dialogType, isDark);
        View dialogRootView = View.inflate(activity, R.layout.activity_post_quickmenu_dialog, null);
        // dialogType "bottom" picks a BottomSheetDialog. Any other value, including an unknown
        // one, gives a plain Dialog.
        if (dialogType.equals("bottom")) {
            dialog = new BottomSheetDialog(activity, dialogStyle);
        } else {
            dialog = new Dialog(activity, dialogStyle);
        }
        dialog.setContentView(dialogRootView);
        dialog.setCancelable(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The bottom sheet keeps its own
        // layout.
        if (!dialogType.equals("bottom")) {
            dialog.getWindow().setLayout(-1, -2);
        }

        // declare views of dialog
        LinearLayout root_dialog = dialogRootView.findViewById(R.id.root_dialog);
        TextView m_font_tv = dialogRootView.findViewById(R.id.m_font_tv);
        IconicsImageView m_font_ic = dialogRootView.findViewById(R.id.m_font_ic);
        TextView m_fontsize_tv = dialogRootView.findViewById(R.id.m_fontsize_tv);
        TextView m_fontsize_curr_tv = dialogRootView.findViewById(R.id.m_fontsize_curr_tv);
        IconicsImageView m_fontsize_ic = dialogRootView.findViewById(R.id.m_fontsize_ic);
        TextView m_night_tv = dialogRootView.findViewById(R.id.m_night_tv);
        IconicsImageView m_night_ic = dialogRootView.findViewById(R.id.m_night_ic);
        TextView m_share_tv = dialogRootView.findViewById(R.id.m_share_tv);
        IconicsImageView m_share_ic = dialogRootView.findViewById(R.id.m_share_ic);
        TextView m_findinpage_tv = dialogRootView.findViewById(R.id.m_findinpage_tv);
        IconicsImageView m_findinpage_ic = dialogRootView.findViewById(R.id.m_findinpage_ic);
        TextView m_fav_tv = dialogRootView.findViewById(R.id.m_fav_tv);
        IconicsImageView m_fav_ic = dialogRootView.findViewById(R.id.m_fav_ic);
        AVLoadingIndicatorView m_fav_loading = dialogRootView.findViewById(R.id.m_fav_loading);
        TextView m_go_up_tv = dialogRootView.findViewById(R.id.m_go_up_tv);
        IconicsImageView m_go_up_ic = dialogRootView.findViewById(R.id.m_go_up_ic);
        TextView m_go_down_tv = dialogRootView.findViewById(R.id.m_go_down_tv);
        IconicsImageView m_go_down_ic = dialogRootView.findViewById(R.id.m_go_down_ic);
        AlmelixSpinner m_spinner = dialogRootView.findViewById(R.id.m_spinner);
        SeekBar m_seek = dialogRootView.findViewById(R.id.m_seek);
        SwitchCompat m_night_toggle = dialogRootView.findViewById(R.id.m_night_toggle);
        LinearLayout select_font_layout = dialogRootView.findViewById(R.id.select_font_layout);
        LinearLayout select_fontsize_layout = dialogRootView.findViewById(R.id.select_fontsize_layout);
        LinearLayout m_line_spacing_layout = dialogRootView.findViewById(R.id.m_line_spacing_layout);
        LinearLayout m_night = dialogRootView.findViewById(R.id.m_night);
        LinearLayout m_share = dialogRootView.findViewById(R.id.m_share);
        LinearLayout m_findinpage = dialogRootView.findViewById(R.id.m_findinpage);
        LinearLayout m_add_to_fav = dialogRootView.findViewById(R.id.m_add_to_fav);
        LinearLayout m_goUp = dialogRootView.findViewById(R.id.m_goup);
        LinearLayout m_goDown = dialogRootView.findViewById(R.id.m_godown);
        CardView save_settings_card = dialogRootView.findViewById(R.id.save_settings_card);
        TextView save_settings_tv = dialogRootView.findViewById(R.id.save_settings_tv);
        IconicsImageView m_line_spacing_ic = dialogRootView.findViewById(R.id.m_line_spacing_ic);
        TextView m_line_spacing_tv = dialogRootView.findViewById(R.id.m_line_spacing_tv);
        TextView m_line_spacing_curr_tv = dialogRootView.findViewById(R.id.m_line_spacing_curr_tv);
        SeekBar m_line_spacing_seek = dialogRootView.findViewById(R.id.m_line_spacing_seek);

        // set ui properties
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, save_settings_tv);
        SwitchDelegate.setButtonTextColor(appConfig, save_settings_tv);
        save_settings_card.setCardBackgroundColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
        // Hidden until a font, size or line-spacing change makes a new setting worth submitting.
        save_settings_card.setVisibility(View.GONE);

        // set layout direction
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            root_dialog.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            root_dialog.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // set typefaces
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_font_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_fontsize_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_fontsize_curr_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_night_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_share_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_findinpage_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_fav_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_go_up_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_go_down_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_line_spacing_tv);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, m_line_spacing_curr_tv);

        // set texts
        m_font_tv.setText(appTexts.getSelectFont());
        m_fontsize_tv.setText(appTexts.getTextSize());
        m_line_spacing_tv.setText(appTexts.getFontLineSpacing());
        m_night_tv.setText(appTexts.getDarkTheme());
        m_share_tv.setText(appTexts.getShare());
        m_findinpage_tv.setText(appTexts.getFindInPage());
        // Only the value 1 counts as a favorite. Icon and label show the action a tap will
        // perform.
        if (post.getIsUserFav() == 1) {
            m_fav_ic.setIcon(AppUtil.getIconFromCode("pho-heart-fill"));
            m_fav_tv.setText(appTexts.getRemoveFromFavorite());
        } else {
            m_fav_ic.setIcon(AppUtil.getIconFromCode("pho-heart"));
            m_fav_tv.setText(appTexts.getAddToFavorite());
        }
        m_go_up_tv.setText(appTexts.getGoToTop());
        m_go_down_tv.setText(appTexts.getGoToBottom());
        save_settings_tv.setText(appTexts.getSubmitChanges());

        // set colors
        int textsColor = AppUtil.getThemedTextColor(c, isDark, appConfig.getFloatingSettingsTextColor(), 5);
        int iconsColor = AppUtil.getThemedTextColor(c, isDark, appConfig.getFloatingSettingsIconsColor(), 1);
        m_font_tv.setTextColor(textsColor);
        m_fontsize_tv.setTextColor(textsColor);
        m_fontsize_curr_tv.setTextColor(textsColor);
        m_line_spacing_tv.setTextColor(textsColor);
        m_line_spacing_curr_tv.setTextColor(textsColor);
        m_night_tv.setTextColor(textsColor);
        m_share_tv.setTextColor(textsColor);
        m_findinpage_tv.setTextColor(textsColor);
        m_fav_tv.setTextColor(textsColor);
        m_go_up_tv.setTextColor(textsColor);
        m_go_down_tv.setTextColor(textsColor);
        m_line_spacing_ic.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        m_font_ic.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        m_fontsize_ic.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        m_night_ic.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        m_share_ic.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        m_findinpage_ic.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        m_fav_ic.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        m_fav_loading.setIndicatorColor(iconsColor);
        m_go_up_ic.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        m_go_down_ic.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        m_fav_loading.setIndicator(appConfig.getLoadingModel());
        m_fav_loading.setVisibility(View.GONE);

        // create background drawable
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (dialogType.equals("bottom")) {
            // Falls back to 10 dp when the configured radius does not parse as an int.
            float radius = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getDialogCornerRadius()));
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left. A bottom sheet rounds only its top corners.
            gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius,
                    0, 0, 0, 0});
        } else {
            gradientDrawable.setCornerRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getDialogCornerRadius())));
        }
        gradientDrawable.setColor(AppUtil.getThemedBackgroundColor(appConfig, activity, isDark, appConfig.getFloatingSettingsBackgroundColor(), 4));
        root_dialog.setBackground(gradientDrawable);

        // set colors for spinner, seekbars and switches
        m_spinner.setTextColor(textsColor);
        m_seek.setProgressTintList(ColorStateList.valueOf(AppUtil.parseColor(appConfig.getMainAppElementsColor())));
        m_seek.getThumb().setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_ATOP);
        // Ten steps give eleven font sizes, 12 to 22, through the +12 offset in the listener.
        m_seek.setMax(10);
        m_line_spacing_seek.setProgressTintList(ColorStateList.valueOf(AppUtil.parseColor(appConfig.getMainAppElementsColor())));
        m_line_spacing_seek.getThumb().setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_ATOP);
        // Line spacing uses the raw progress, 0 to 14.
        m_line_spacing_seek.setMax(14);
        if (isDark) {
            m_night_toggle.setChecked(true);
            AppUtil.styleSwitch(c, m_night_toggle, true, appConfig.getMainAppElementsColor());
        } else {
            m_night_toggle.setChecked(false);
            AppUtil.styleSwitch(c, m_night_toggle, false, appConfig.getMainAppElementsColor());
        }

        // check if user can change darkTheme
        if (!appConfig.getUserCanChangeDarkTheme().equals("1")) {
            m_night.setVisibility(View.GONE);
        }

        // Check if system controls light and dark mode (android 10 and above)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (sharedPrefDAO.h()) {
                m_night.setVisibility(View.GONE);
            }
        }

        // check if user can change font in quick settings or not
        if (appConfig.getFontUserCanChangeFontAndSizeInQuickSettings().equals("1")) {
            if (appConfig.getFontUserCanChangeFontAndSize().equals("1")) {
                ArrayList<String> keys = new ArrayList<>();
                ArrayList<String> values = new ArrayList<>();
                if (appConfig.getFontVazirActive().equals("1")) {
                    keys.add("vazir");
                    values.add(AppUtil.getFontTitle(appTexts, "vazir"));
                }
                if (appConfig.getFontShabnamActive().equals("1")) {
                    keys.add("shabnam");
                    values.add(AppUtil.getFontTitle(appTexts, "shabnam"));
                }
                if (appConfig.getFontSahelActive().equals("1")) {
                    keys.add("sahel");
                    values.add(AppUtil.getFontTitle(appTexts, "sahel"));
                }
                if (appConfig.getFontSansActive().equals("1")) {
                    keys.add("sans");
                    values.add(AppUtil.getFontTitle(appTexts, "sans"));
                }
                if (appConfig.getFontYekanActive().equals("1")) {
                    keys.add("yekan");
                    values.add(AppUtil.getFontTitle(appTexts, "yekan"));
                }
                if (appConfig.getFontDanaActive().equals("1")) {
                    keys.add("dana");
                    values.add(AppUtil.getFontTitle(appTexts, "dana"));
                }

                // setup spinner
                final ArrayList<String> l_keys = keys;
                // values supplies the displayed titles, and keys, in the same order, supplies the
                // stored font ids.
                m_spinner.setup(offlineDAO, rootConfig, bind.root, this.activity, values, appTexts.getSelectFont(), "", isDark);
                m_spinner.setTypeface(fontHolder.a(appConfig.getFontOfAppEnvironment(), false));
                final String defaultFont = fontHolder.c(appConfig.getFontDefault());
                // Gives -1 when the default font is not among the active ones, since keys holds
                // only fonts whose flag is "1".
                int selectedIndex = keys.indexOf(defaultFont);
                m_spinner.setSelectedIndex(selectedIndex);
                select_font_layout.setOnClickListener(new SpinnerClickListener(m_spinner));
                m_spinner.setOnSpinnerItemSelect(new AlmelixSpinner.SpinnerItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, String text) {
                        // Position indexes keys and values alike, because both lists are filled in
                        // the same order. Picking the default font hides the save card but leaves
                        // any earlier stored "user_selected_font" unchanged.
                        if (defaultFont.equals(l_keys.get(position))) {
                            save_settings_card.setVisibility(View.GONE);
                        } else {
                            save_settings_card.setVisibility(View.VISIBLE);
                            sharedPrefDAO.b("user_selected_font", l_keys.get(position));
                        }
                    }
                });
            } else {
                select_font_layout.setVisibility(View.GONE);
                select_fontsize_layout.setVisibility(View.GONE);
                m_line_spacing_layout.setVisibility(View.GONE);
            }
        } else {
            select_font_layout.setVisibility(View.GONE);
            select_fontsize_layout.setVisibility(View.GONE);
            m_line_spacing_layout.setVisibility(View.GONE);
        }

        // disable the switch when the system controls dark mode (android 10 and above)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (sharedPrefDAO.h()) {
                m_night_toggle.setEnabled(false);
            }
        }

        // set click listener on night layout
        m_night.setOnClickListener(new Zh() {
            @Override
            public void a() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The switch is disabled in this case, so the row shows a message instead of
                    // flipping it.
                    if (sharedPrefDAO.h()) {
                        AppUtil.showSnackbar(appConfig, activity, root_dialog, appTexts.getDarkThemeIsControllingByOsYouCantChangeIt());
                    } else {
                        if (isDark) {
                            m_night_toggle.setChecked(false);
                        } else {
                            m_night_toggle.setChecked(true);
                        }
                    }
                } else {
                    if (isDark) {
                        m_night_toggle.setChecked(false);
                    } else {
                        m_night_toggle.setChecked(true);
                    }
                }
            }
        });

        // Checked listener for switch
        m_night_toggle.setOnCheckedChangeListener((compoundButton, b) -> {
            AppUtil.styleSwitch(c, m_night_toggle, b, appConfig.getMainAppElementsColor());

            // When sharedPrefDAO.h() is true on Android 10+, only the switch styling is updated
            // and no preference is written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (sharedPrefDAO.h()) {
                    return;
                }
            }

            // A theme change restarts at once, so the save card is hidden instead of waiting for a
            // submit.
            save_settings_card.setVisibility(View.GONE);
            if (!b) {
                sharedPrefDAO.b("DarkTheme", "0");
                sharedPrefDAO.d();
                dismissQuickSettings(PostActivity.this);
                restartDelayed(PostActivity.this);
            } else {
                sharedPrefDAO.k();
                sharedPrefDAO.d();
                dismissQuickSettings(PostActivity.this);
                restartDelayed(PostActivity.this);
            }
        });

        // set default info
        int default_font_size = sharedPrefDAO.f(appConfig.getFontDefaultSize());
        m_fontsize_curr_tv.setText(AppUtil.formatNumber(appConfig, default_font_size));
        final int final_default_font_size = default_font_size;
        m_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress 0..10 plus 12 gives the font size, e.g. progress 4 is size 16. Keep
                // this offset in step with setMax(10) and the setProgress(default_font_size - 12)
                // call.
                int recent_font_size = i + 12;
                // Only a size different from the one read when the dialog opened is stored.
                // Sliding back to that size neither clears the stored preference nor hides the
                // save card.
                if (recent_font_size != final_default_font_size) {
                    sharedPrefDAO.b("user_selected_font_size", String.valueOf(recent_font_size));
                    save_settings_card.setVisibility(View.VISIBLE);
                    m_fontsize_curr_tv.setText(AppUtil.formatNumber(appConfig, recent_font_size));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // set default info for line spacing
        int default_line_spacing = sharedPrefDAO.e(appConfig.getFontDefaultLineSpacing());
        m_line_spacing_curr_tv.setText(AppUtil.formatNumber(appConfig, default_line_spacing));
        final int final_default_line_spacing = default_line_spacing;
        // Set before the line-spacing listener is attached, so the initial position fires no
        // callback and stores nothing.
        m_line_spacing_seek.setProgress(default_line_spacing);

        // set listener on line spacing seekbar
        m_line_spacing_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is stored as the line spacing itself, 0..14, with no offset. As with
                // font size, returning to the opening value leaves the earlier stored value and
                // the visible save card in place.
                if (i != final_default_line_spacing) {
                    sharedPrefDAO.b("user_selected_font_line_space", String.valueOf(i));
                    save_settings_card.setVisibility(View.VISIBLE);
                    m_line_spacing_curr_tv.setText(AppUtil.formatNumber(appConfig, i));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // set OnClickListener for save settings card view
        save_settings_card.setOnClickListener(new Zh() {
            @Override
            public void a() {
                dismissQuickSettings(PostActivity.this);
                // The restart runs 300 ms after the dismiss call, not in the same frame.
                new Handler().postDelayed(new RestartRunnable(this), 300);
            }
        });

        // Maps the stored size onto the 0..10 bar, so sizes run from 12 to 22; a default of 16
        // gives progress 4. This runs after the listener is attached, and the listener skips the
        // value equal to the default, so opening the dialog stores nothing. A default outside
        // 12..22 is clamped by the SeekBar, and the clamped size is then stored as a user choice.
        m_seek.setProgress(default_font_size - 12);

        // check if user can share this post or not
        if (!appConfig.getSharePosts().equals("1")) {
            m_share.setVisibility(View.GONE);
        }

        // check if user can find in page
        if (!appConfig.getFindInPages().equals("1")) {
            m_findinpage.setVisibility(View.GONE);
        }

        // check if user can add this post to fav or not
        if (!appConfig.getAddToFavoritePosts().equals("1")) {
            m_add_to_fav.setVisibility(View.GONE);
        }

        // set OnClickListeners for share, find in page and fav
        m_share.setOnClickListener(new Zh() {
            @Override
            public void a() {
                dismissQuickSettings(PostActivity.this);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                // text_for_share starts as "", so sharing before it is filled sends empty text.
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text_for_share);
                startActivity(Intent.createChooser(shareIntent, appTexts.getShare()));
            }
        });
        m_findinpage.setOnClickListener(new Zh() {
            @Override
            public void a() {
                dismissQuickSettings(PostActivity.this);
                bind.findInPageLayout.setVisibility(View.VISIBLE);
                bind.findInPageEt.setText("");
                bind.findInPageEt.requestFocus();
                // The keyboard is shown 200 ms after the focus request, not at once.
                bind.findInPageEt.postDelayed(new ShowFindInPageRunnable(this), 200);
            }
        });
        final IconicsImageView m_fav_ic_i = m_fav_ic;
        final AVLoadingIndicatorView m_fav_loading_i = m_fav_loading;
        m_add_to_fav.setOnClickListener(new Zh() {
            @Override
            public void a() {
                // When offlineDAO.p() is false no request is sent; the user gets the login dialog
                // instead.
                if (!offlineDAO.p()) {
                    // show login dialog
                    new DialogBuilder(bind.root, activity, rootConfig, offlineDAO)
                            .showConfirmDialog(true, appTexts.getError(), appTexts.getYouNeedLoginToAccessThis(), appTexts.getLogin(), appTexts.getCancel(), "", new LoginDialogCallback(this));
                } else {
                    // Disables the row and swaps the icon for the loader before the request, so a
                    // second tap cannot send a duplicate request while one is in flight.
                    m_add_to_fav.setEnabled(false);
                    m_fav_ic_i.setVisibility(View.GONE);
                    m_fav_loading_i.setVisibility(View.VISIBLE);
                    // The current favorite flag decides the request: 1 removes, any other value
                    // adds.
                    if (post.getIsUserFav() == 1) {
                        onlineDAO.removePostFromFav(offlineDAO.k(), "post", String.valueOf(post_id), new RemoveFromFavCallback(this));
                    } else {
                        onlineDAO.addPostToFav(offlineDAO.k(), "post", String.valueOf(post_id), new AddToFavCallback(this));
                    }
                }
            }
        });

        // check if should show Jump to top bottom in post
        if (!appConfig.getJumpToBottomTop().equals("1")) {
            m_goDown.setVisibility(View.GONE);
            m_goUp.setVisibility(View.GONE);
        }

        m_goUp.setOnClickListener(new Zh() {
            @Override
            public void a() {
                dismissQuickSettings(PostActivity.this);
                // The scroll runs 300 ms after the dismiss call, so the dialog is closed before
                // the post moves.
                new Handler().postDelayed(new ScrollToTopRunnable(this), 300);
            }
        });
        m_goDown.setOnClickListener(new Zh() {
            @Override
            public void a() {
                dismissQuickSettings(PostActivity.this);
                new Handler().postDelayed(new ScrollToBottomRunnable(this), 300);
            }
        });

        // set layout direction of dialog
        if (dialog.getWindow() != null) {
            if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                SwitchDelegate.setDialogLayoutDirection(dialog, 1);
            } else {
                SwitchDelegate.setDialogLayoutDirection(dialog, 0);
            }
        }

        // show dialog
        dialog.show();
    }

}
