/*
 * Builds the referral screen, which shows how many users the signed-in user has invited, the
 * rewards earned, and the invite code and link, with buttons to copy, share, open the terms and
 * list the invitees or reward records. onCreate first settles the theme, window bars, flags,
 * orientation and layout direction from the stored config. It then inflates the binding and styles
 * every view while the loader stays visible. OnlineDAO's completion callback starts
 * CheckLoginAndLoadData, which either shows a login prompt or derives the invite code and URL and
 * requests the referral data. The response fills the views and attaches the click listeners, so
 * those buttons do nothing until data has arrived.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityReferralBinding;
import ir.almelix.mpapp.databinding.ItemReferralInvitedUserBinding;
import ir.almelix.mpapp.databinding.ItemReferralRecordBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.ReferralData;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.referralitems.InvitedUsersItem;
import ir.almelix.mpapp.models.referralitems.ReferralRecordsItem;
import ir.tapsell.plus.Co;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.Vb;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReferralActivity extends AppCompatActivity {


    AppCompatActivity activity;
    Context context;
    RootConfig rootConfig;
    ActivityReferralBinding bind;
    FontHolder fontHolder;
    OfflineDAO offlineDAO;
    SharedPrefDAO sharedPrefDAO;
    AppConfig appConfig;
    AppText appTexts;
    /**
     * Set from preferences in onCreate before ColorsAndBackgroundsHandler runs. The dialogs built
     * by the list buttons read their own local copy from preferences instead.
     */
    boolean isDark = false;
    private Co vals;
    LayoutInflater inflater;
    OnlineDAO onlineDAO;
    /**
     * Both invite fields are filled only in CheckLoginAndLoadData for a logged-in user, before
     * LoadReferralData. The copy and share listeners read them later.
     */
    private String referralInviteCode;
    private String referralInviteUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        offlineDAO = new OfflineDAO(this);
        rootConfig = offlineDAO.getRootConfig();
        sharedPrefDAO = new SharedPrefDAO(context);
        fontHolder = new FontHolder(context);
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        vals = new Co();
        inflater = getLayoutInflater();

        // Initial theme, unless the user already changed it
        SharedPrefDAO themePrefs = StyleHelper.wrapWindow(activity, activity);
        // The start-up theme rule below is applied only while this value is empty or "0", so a
        // choice the user made earlier is left alone.
        String changedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // The two "depend_on_device" values behave the same on API 29 and above, following the
            // night_mode string resource. They differ only on older devices: "_but_yes" takes the
            // dark-side call and "_but_no" writes "0" for DarkTheme. "yes" and every other value,
            // including an empty one, take fixed branches.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.l();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePrefs.k();
                    } else {
                        themePrefs.b("DarkTheme", "0");
                    }
                } else {
                    themePrefs.b("DarkThemeByOS", "0");
                    themePrefs.k();
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.l();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePrefs.k();
                    } else {
                        themePrefs.b("DarkTheme", "0");
                    }
                } else {
                    themePrefs.b("DarkThemeByOS", "0");
                    themePrefs.b("DarkTheme", "0");
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.k();
            } else {
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.b("DarkTheme", "0");
            }
        }
        // Read after the block above, so isDark reflects whatever that block just set.
        isDark = sharedPrefDAO.g();

        // Follow the system night mode when the theme depends on the OS
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // On API 29 and above, a non-empty DarkThemeByOS value other than "0" lets the night_mode
        // resource decide. "night" stores DarkTheme "1" and forces isDark true. Any other value
        // stores "0" and forces it false, overriding the value read just above.
        if (Build.VERSION.SDK_INT >= 29) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            if (!darkThemeByOS.equals("") && !darkThemeByOS.equals("0")) {
                if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                    SwitchDelegate.putStringPreference(defaultSharedPreferences, "DarkTheme", "1");
                    isDark = true;
                } else {
                    SwitchDelegate.putStringPreference(defaultSharedPreferences, "DarkTheme", "0");
                    isDark = false;
                }
            }
        }

        // Status bar and navigation bar
        SharedPrefDAO windowPrefs = new SharedPrefDAO(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Three-way choice for the status bar: the windowPrefs.g() branch first, then a config
        // light mode of "1", which gives a white bar with dark icons. Anything else falls to
        // StyleHelper's default styling.
        if (windowPrefs.g()) {
            SwitchDelegate.applyLightStatusBar(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StyleHelper.applyStatusBarStyle(insetsController, false, appConfig, window);
        }
        // Below API 27 only the navigation bar colour is set, with no icon appearance change. In
        // the light-mode case it gets a fixed grey instead of white.
        if (Build.VERSION.SDK_INT >= 27) {
            if (windowPrefs.g()) {
                SwitchDelegate.applyLightNavigationBar(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                StyleHelper.applyNavigationBarStyle(insetsController, false, appConfig, window);
            }
        } else {
            if (windowPrefs.g()) {
                SwitchDelegate.setNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
            } else {
                StyleHelper.setNavigationBarColor(appConfig, window);
            }
        }
        // FLAG_SECURE keeps the window out of screenshots and screen recording. It is explicitly
        // cleared in the other case, so the window never keeps an earlier setting.
        if (SwitchDelegate.isScreenshotPrevented(appConfig, "1"))
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        if (windowPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Screen orientation
        switch (appConfig.getOrientationLimit()) {
            case "full_user":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            case "full_sensor":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Layout direction
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            StyleHelper.setLayoutDirection2(activity, View.LAYOUT_DIRECTION_RTL);
        } else {
            StyleHelper.setLayoutDirection2(activity, View.LAYOUT_DIRECTION_LTR);
        }

        // The binding must exist before CreateActionBar and ColorsAndBackgroundsHandler, because
        // both write to bound views. Both also read isDark, which is final by this point.
        bind = ActivityReferralBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        CreateActionBar();
        ColorsAndBackgroundsHandler();
        //Init onlineDAO
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                CheckLoginAndLoadData();
            }

            @Override
            public void onError(String error) {
                AppUtil.showToast(context, error);
            }
        });
    }

    /**
     * Runs on OnlineDAO completion. It gates everything on the login state before any invite value
     * is read.
     */
    private void CheckLoginAndLoadData() {


        // When offlineDAO.isLoggedIn() is false, the request is never sent. Cancel finishes the activity,
        // and confirm passes action "105" to PostActionHandler.
        if (!offlineDAO.isLoggedIn()) {
            // The early return below skips LoadReferralData. The loader therefore stays visible
            // behind the dialog, and the invite fields stay unset.
            new DialogBuilder(bind.root, activity, rootConfig, offlineDAO).showConfirmDialog(false, appTexts.getError(), appTexts.getYouNeedLoginToAccessThis(), appTexts.getLogin(), appTexts.getCancel(), "", new DialogBuilder.DialogListener() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onConfirm() {
                    new PostActionHandler(bind.root, activity, rootConfig, offlineDAO).handleAction("105", "");
                }

                @Override
                public void onNeutral() {

                }
            });
            return;
        }
        // The invite code comes from the stored user object rather than the network response, so
        // it is available before the request is sent.
        referralInviteCode = rootConfig.getUserObject().getInviteCode();

        // The URL is the configured web address plus a ref query; for example, an address A and
        // code "AB12" give A + "?ref=AB12". No separator is added, so the configured address must
        // already end where a query can start.
        referralInviteUrl = appConfig.getMajorisWebAddress() + "?ref=" + referralInviteCode;
        LoadReferralData();
    }

    private void ColorsAndBackgroundsHandler() {
        // The link row stays only when vals.c is exactly "unlimited_plus". Any other value removes
        // it with GONE, so it takes no space in the layout.
        if (!vals.c.equals("unlimited_plus"))
            bind.linkBox.setVisibility(View.GONE);

        //////////// apply background colors ///////////
        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        bind.bottomLayoutBackground.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 4));
        bind.loading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setLoaderColor(appConfig, bind.loading);
        // Initial state until a response arrives: the loader is shown and the whole referral
        // content is hidden. getReferralData swaps the two.
        bind.loading.setVisibility(View.VISIBLE);
        bind.referralRoot.setVisibility(View.GONE);
        bind.shareInviteCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getReferralPageBtnColor()));
        SwitchDelegate.setButtonTextColor(appConfig, bind.shareInviteText);
        bind.shareInviteCard.setRadius(StyleHelper.getCardRadiusPx(appConfig));

        /** --------------------
         *  - Initial UI preset
         *  - Card + buttons with colors from config
         * -------------------- **/

        // Title style
        SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 5, bind.referralTitle);
        bind.referralTitle.setTypeface(fontHolder.getFace(appConfig.getFontOfAppEnvironment(), true));

        // Terms button
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        d.setColor(AppUtil.parseColor(appConfig.getReferralPageBtnColor()));
        bind.referralTermsBtn.setBackground(d);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.referralTermsBtn);
        bind.referralTermsBtn.setText("قوانین");

        // Header icon
        bind.referralHeaderIcon.setColorFilter(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 1), PorterDuff.Mode.SRC_IN);
        bind.referralHeaderIcon.setIcon(AppUtil.getIconFromCode(appConfig.getReferralPageHeaderIcon()));

        // Arrow icons
        bind.arrow1.setColorFilter(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2), PorterDuff.Mode.SRC_IN);
        bind.arrow1.setIcon(AppUtil.getIconFromCode("pho-caret-left"));
        bind.arrow2.setColorFilter(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2), PorterDuff.Mode.SRC_IN);
        bind.arrow2.setIcon(AppUtil.getIconFromCode("pho-caret-left"));

        // Text element styling
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.invitedCount);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.rewardAmount);
        SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 1, bind.invitedCount);
        bind.rewardAmount.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getPriceTextColor(), 5));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.referralCode);
        SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 5, bind.referralCode);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.referralLink);
        SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 4, bind.referralLink);
        // Link & code icon buttons
        bind.copyCodeBtn.setColorFilter(AppUtil.parseColor(appConfig.getLowFocusButtonTextColor()), PorterDuff.Mode.SRC_IN);
        bind.copyLinkBtn.setColorFilter(AppUtil.parseColor(appConfig.getLowFocusButtonTextColor()), PorterDuff.Mode.SRC_IN);

        // Share button card
        bind.shareInviteCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getReferralPageBtnColor()));
        bind.shareInviteCard.setRadius(StyleHelper.getCardRadiusPx(appConfig));
        SwitchDelegate.setButtonTextColor(appConfig, bind.shareInviteText);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.shareInviteText);


        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.invitedTxt);
        SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 3, bind.invitedTxt);
        bind.invitedTxt.setText("افراد دعوت شده");
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.rewardsTxt);
        SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 3, bind.rewardsTxt);
        bind.rewardsTxt.setText("پاداش دریافت شده");
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.yourReferralCodeTxt);
        SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 3, bind.yourReferralCodeTxt);
        bind.yourReferralCodeTxt.setText("کد دعوت شما");
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.yourReferralLinkTxt);
        SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 3, bind.yourReferralLinkTxt);
        bind.yourReferralLinkTxt.setText("لینک دعوت شما");
        bind.copyCodeBtn.setIcon(AppUtil.getIconFromCode("pho-copy"));
        bind.copyLinkBtn.setIcon(AppUtil.getIconFromCode("pho-copy"));

        // The initial loading state is set again at the end, so it holds no matter what the
        // styling calls above did to these views.
        bind.loading.setVisibility(View.VISIBLE);
        bind.referralRoot.setVisibility(View.GONE);
    }

    /**
     * Sets the title, applies the shared action-bar styling, and makes the back icon finish this
     * activity.
     */
    private void CreateActionBar() {
        bind.actionbarTitle.setText("دعوت از دوستان");

        AppUtil.applyActionBarStyle(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);
        bind.backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                finish();
            }
        });
    }

    /**
     * Sends the referral-data request for the stored user id. Its callback is the only place the
     * content becomes visible.
     */
    private void LoadReferralData() {

        bind.loading.setVisibility(View.VISIBLE);

        String userId = offlineDAO.getUserId();
        OnlineDAO.ReferralDataCallback callback = new OnlineDAO.ReferralDataCallback() {
            @Override
            public void getReferralData(ReferralData result) {

                // Responses can arrive after the activity is gone, and touching bind then would
                // act on dead views. Both callbacks return early in that case.
                if (activity.isDestroyed()) return;

                bind.loading.setVisibility(View.GONE);
                bind.referralRoot.setVisibility(View.VISIBLE);

                ShowReferralData(result);
            }

            @Override
            public void onError(SimpleError se) {
                if (activity.isDestroyed()) return;

                // On error only the loader is hidden and referralRoot stays GONE. The screen shows
                // just the background and the snackbar message.
                bind.loading.setVisibility(View.GONE);

                AppUtil.showSnackbar(0, appConfig, activity, bind.root, se.getErrorMessage());
            }
        };

        // Request parameters are the package name, the user id, and the device name and id. They
        // are wrapped with the app key under the "User" service and the "get_referral_data"
        // action.
        HashMap map = StyleHelper.mapOfPairs("packagename", "com.example.app", "user_id", userId);
        map.put("device_name", AppUtil.getDeviceName());
        map.put("device_id", AppUtil.getDeviceId(onlineDAO.context));
        MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "User", "get_referral_data", map);
        onlineDAO.apiService.sendMajorRequest(json).enqueue(new Vb(onlineDAO, callback, 11));
    }

    private void ShowReferralData(ReferralData data) {

        // Count and reward go through the config's number and price formatters, so digits and
        // currency follow app settings rather than the device locale.
        bind.invitedCount.setText(
                AppUtil.formatNumber(appConfig, data.getCountInviteds())
        );

        bind.rewardAmount.setText(
                AppUtil.formatPrice(appConfig, data.getTotalReward())
        );

        bind.referralCode.setText(referralInviteCode);

        // Built from the same two parts as referralInviteUrl, so the displayed link matches the
        // one copied and shared.
        bind.referralLink.setText(
                appConfig.getMajorisWebAddress()
                        + "?ref=" + referralInviteCode
        );
        bind.referralTitle.setText("دعوت از دوستان");
        bind.shareInviteText.setText("ارسال دعوتنامه");
        // The header image is shown only for a non-null, non-empty config value. Glide loads it
        // asynchronously into the view. Otherwise the view is removed with GONE.
        if (appConfig.getReferralPageHeaderImage() != null && !appConfig.getReferralPageHeaderImage().equals("")) {
            bind.referralHeaderImage.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(appConfig.getReferralPageHeaderImage())
                    .into(bind.referralHeaderImage);
        } else {
            bind.referralHeaderImage.setVisibility(View.GONE);
        }

        //////////// COPY REFERRAL CODE /////////////////////////////
        bind.copyCodeBtn.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                // Copies the code under the clip label "referral_code", then confirms with the
                // configured copy-done text. The link listener below mirrors this using the URL
                // field.
                ClipboardManager clipboard =
                        (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip =
                        ClipData.newPlainText(
                                "referral_code",
                                referralInviteCode
                        );
                clipboard.setPrimaryClip(clip);
                AppUtil.showToast(context, appTexts.getCopyDone());
            }
        });

        //////////// COPY REFERRAL LINK /////////////////////////////
        bind.copyLinkBtn.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                ClipboardManager clipboard =
                        (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip =
                        ClipData.newPlainText(
                                "referral_link",
                                referralInviteUrl
                        );
                clipboard.setPrimaryClip(clip);
                AppUtil.showToast(context, appTexts.getCopyDone());
            }
        });

        //////////// SHARE INVITE /////////////////////////////

        bind.shareInviteCard.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {

                // Plain-text ACTION_SEND through a chooser titled with the configured share text,
                // so the user picks the target app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                // String.replace substitutes every occurrence of each placeholder. For example,
                // "Use [referral_code] in [app_name]" gets both the code and the app name. A
                // template without placeholders is sent unchanged.
                shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        appConfig.getReferralPageSendInviteBtnData()
                                .replace("[app_name]", getString(R.string.app_name))
                                .replace("[referral_code]", referralInviteCode)
                                .replace("[referral_link]", referralInviteUrl)
                );

                startActivity(
                        Intent.createChooser(
                                shareIntent,
                                appTexts.getShare()
                        )
                );
            }
        });


        ///////// TERMS BUTTON CLICK //////////////////////////
        bind.referralTermsBtn.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                // The action type and data both come from config and are handed to the same
                // PostActionHandler used for the login prompt, so the terms target is configured,
                // not coded.
                new PostActionHandler(bind.root, activity, rootConfig, offlineDAO).handleAction(appConfig.getReferralPageTermsBtnIntentType(),
                        appConfig.getReferralPageTermsBtnIntentData());
            }
        });

        ///////// LIST OF INVITED USERS BUTTON CLICK //////////////////////////
        bind.invitedUsersBtn.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {

                new ArrayList<>();
                new ArrayList<>();


                // The list comes from the data captured when ShowReferralData ran. Each click
                // builds a new dialog and fresh rows, so rows never pile up across repeated opens.
                List<InvitedUsersItem> invitedsList = data.getInvitedUsers();

                Dialog dialog;

                rootConfig.getAppText();
                String dialogType = appConfig.getDialogType();
                //status bar btn
                String s = PreferenceManager.getDefaultSharedPreferences(activity).getString("DarkTheme", "");
                // Recomputed from the DarkTheme preference rather than the field. An empty value
                // or "0" means light; for example, "1" means dark.
                boolean isDark = !s.equals("") && !s.equals("0");

                FontHolder fontHolder = new FontHolder(activity);


                int style = AppUtil.getDialogTheme(dialogType, isDark);


                View view = View.inflate(activity, R.layout.dialog_referral_invited_users, null);

                // Create the dialog
                dialog = dialogType.equals("bottom") ? new BottomSheetDialog(activity, style) : new Dialog(activity, style);
                dialog.setContentView(view);

                dialog.setCancelable(true);
                // Keeps the soft keyboard hidden when the dialog opens.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                if (!dialogType.equals("bottom"))
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                LinearLayout dialog_background = view.findViewById(R.id.dialog_background);

                TextView header = view.findViewById(R.id.header);
                LinearLayout items_container = view.findViewById(R.id.items_container);


                header.setTypeface(fontHolder.getFace(appConfig.getFontOfAppEnvironment(), true));
                header.setTextColor(AppUtil.getThemedTextColor(activity, isDark, appConfig.getDialogHeaderColor(), 4));
                header.setText("افراد دعوت شده");

                dialog_background.setBackground(AppUtil.getDialogBackground(appConfig, activity, isDark));

                // At most 50 rows are added. A list of 80 shows items 0 to 49, and an empty list
                // leaves only the header.
                for (int i = 0; i < invitedsList.size() && i < 50; i++) {

                    InvitedUsersItem item = invitedsList.get(i);

                    ItemReferralInvitedUserBinding itemBinding = ItemReferralInvitedUserBinding.inflate(
                            activity.getLayoutInflater()
                    );

                    // Null or whitespace-only names fall back to the phone. For example, a name of
                    // "  " shows the phone in both the name row and the phone row.
                    String displayName =
                            item.getName() == null || item.getName().trim().isEmpty()
                                    ? item.getPhone()
                                    : item.getName();

                    SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, itemBinding.name);
                    SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, itemBinding.phone);
                    SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, itemBinding.date);
                    itemBinding.name.setTextColor(AppUtil.getThemedTextColor(activity, isDark, appConfig.getDialogTextColor(), 4));
                    itemBinding.phone.setTextColor(AppUtil.getThemedTextColor(activity, isDark, appConfig.getDialogTextColor(), 4));
                    itemBinding.date.setTextColor(AppUtil.getThemedTextColor(activity, isDark, appConfig.getDialogTextColor(), 2));
                    itemBinding.name.setText(
                            AppUtil.localizeDigits(
                                    appConfig,
                                    displayName
                            )
                    );

                    itemBinding.phone.setText(
                            AppUtil.localizeDigits(
                                    appConfig,
                                    item.getPhone()
                            )
                    );

                    itemBinding.date.setText(
                            AppUtil.formatDate(
                                    appConfig,
                                    item.getDate()
                            )
                    );

                    items_container.addView(itemBinding.getRoot());
                }


                // The layout direction follows the same rtl config as the activity, applied only
                // when the dialog has a window.
                if (dialog.getWindow() != null) {
                    if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                        SwitchDelegate.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_RTL);
                    } else {
                        SwitchDelegate.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_LTR);
                    }
                }

                dialog.show();

            }
        });

        ///////// LIST OF REWARDS BUTTON CLICK //////////////////////////
        bind.rewardBtn.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {


                new ArrayList<>();
                new ArrayList<>();


                List<ReferralRecordsItem> referralsList = data.getReferralRecords();

                Dialog dialog;

                rootConfig.getAppText();
                String dialogType = appConfig.getDialogType();
                //status bar btn
                String s = PreferenceManager.getDefaultSharedPreferences(activity).getString("DarkTheme", "");
                boolean isDark = !s.equals("") && !s.equals("0");

                FontHolder fontHolder = new FontHolder(activity);


                int style = AppUtil.getDialogTheme(dialogType, isDark);
                // Reuses the invited-users dialog layout, so the two dialogs differ only in header
                // text and row binding.
                View view = View.inflate(activity, R.layout.dialog_referral_invited_users, null);

                // Create the dialog
                dialog = dialogType.equals("bottom") ? new BottomSheetDialog(activity, style) : new Dialog(activity, style);
                dialog.setContentView(view);

                dialog.setCancelable(true);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                if (!dialogType.equals("bottom"))
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                LinearLayout dialog_background = view.findViewById(R.id.dialog_background);

                TextView header = view.findViewById(R.id.header);
                LinearLayout items_container = view.findViewById(R.id.items_container);


                header.setTypeface(fontHolder.getFace(appConfig.getFontOfAppEnvironment(), true));
                header.setTextColor(AppUtil.getThemedTextColor(activity, isDark, appConfig.getDialogHeaderColor(), 4));
                header.setText("پاداش دریافت شده");

                dialog_background.setBackground(AppUtil.getDialogBackground(appConfig, activity, isDark));

                for (int i = 0; i < referralsList.size() && i < 50; i++) {

                    ReferralRecordsItem item = referralsList.get(i);

                    ItemReferralRecordBinding itemBinding = ItemReferralRecordBinding.inflate(
                            activity.getLayoutInflater()
                    );

                    item.getInviterRewardAmount();

                    SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, itemBinding.amount);
                    SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, itemBinding.status);
                    SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, itemBinding.date);
                    itemBinding.amount.setTextColor(AppUtil.getThemedTextColor(activity, isDark, appConfig.getPriceTextColor(), 4));
                    // Status text is white because it sits on the coloured chip built below rather
                    // than on the dialog background.
                    itemBinding.status.setTextColor(Color.WHITE);
                    itemBinding.date.setTextColor(AppUtil.getThemedTextColor(activity, isDark, appConfig.getDialogTextColor(), 2));
                    // The amount is formatted as a price first, then its digits are localised by
                    // config.
                    itemBinding.amount.setText(
                            AppUtil.localizeDigits(
                                    appConfig,
                                    AppUtil.formatPrice(appConfig, item.getInviterRewardAmount())
                            )
                    );

                    // Status chip
                    TextView status = itemBinding.status;
                    GradientDrawable bg = new GradientDrawable();
                    bg.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
                    // Each of the three known statuses gets its own label and fill colour. Any
                    // other value falls to default, keeping the layout's text on a rounded
                    // background with no colour set.
                    switch (item.getStatus()) {
                        case "pending":
                            status.setText("در انتظار تایید سیستم");
                            bg.setColor(AppUtil.parseColor("#f59e0b"));
                            break;
                        case "rejected":
                            status.setText("مردود");
                            bg.setColor(AppUtil.parseColor("#dc2626"));
                            break;
                        case "approved":
                            status.setText("پذیرفته شده");
                            bg.setColor(AppUtil.parseColor("#16a34a"));
                            break;
                        default:
                            break;
                    }
                    status.setBackground(bg);

                    itemBinding.date.setText(
                            AppUtil.formatDate(
                                    appConfig,
                                    item.getDate()
                            )
                    );

                    items_container.addView(itemBinding.getRoot());
                }


                if (dialog.getWindow() != null) {
                    if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                        SwitchDelegate.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_RTL);
                    } else {
                        SwitchDelegate.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_LTR);
                    }
                }

                dialog.show();


            }
        });
    }

    @Override
    public void onDestroy() {
        // Closes the offline store when the activity ends. Callbacks arriving later are filtered
        // by the isDestroyed checks before they touch views.
        super.onDestroy();
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }
}
