/*
 * Shows the comments of one post and lets the user send a new comment or a reply. onCreate works
 * out dark mode, bar styles, window flags, orientation and layout direction from the stored root
 * config and preferences. It then inflates the layout, reads post_id from the intent and waits for
 * OnlineDAO to report ready. That ready callback wires the write button, creates the string parser
 * and requests the comment list, whose result fills the RecyclerView or shows the nothing-found
 * view or a dialog. ShowSendNewCommentDialog builds the send dialog and hands submission to
 * SubmitCommentListener, which reads the captcha operands and the parser from this activity's
 * fields.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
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
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.CommentsAdapter;
import ir.almelix.mpapp.databinding.ActivityCommentsBinding;
import ir.almelix.mpapp.databinding.DialogSendNewCommentBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Comment;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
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

/**
 * Fields are package-private so SubmitCommentListener, in the same package, can read appConfig,
 * appTexts, activity, rand1, rand2 and stringParser directly.
 */
public class CommentsActivity extends AppCompatActivity {

    AppCompatActivity activity;
    ActivityCommentsBinding bind;
    LayoutInflater inflater;
    Context context;
    OnlineDAO onlineDAO;
    OfflineDAO offlineDAO;
    SharedPrefDAO sharedPrefDAO;
    FontHolder fontHolder;
    RootConfig rootConfig;
    AppText appTexts;
    AppConfig appConfig;
    /**
     * Dark-mode flag used by every themed color lookup in this class; set from sharedPrefDAO.g()
     * and possibly overridden by the device night mode on API 29 and later.
     */
    boolean isDark;
    /**
     * Captcha operands, drawn again each time the send dialog opens; SubmitCommentListener accepts
     * the typed answer only if it equals rand1 * rand2 written as a decimal string.
     */
    int rand1, rand2;

    /**
     * Assigned only inside the OnlineDAO onComplete callback, so it is null until the online layer
     * reports ready; SubmitCommentListener uses it to encrypt the comment text.
     */
    NativeStringParser stringParser;


    /**
     * Id of the post whose comments are shown, taken from the post_id intent extra; empty when the
     * extra is absent.
     */
    String post_id;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = activity;
        // offlineDAO is opened here and closed in onDestroy; rootConfig, appConfig and appTexts
        // all come from it, so this must run before any of the styling below.
        offlineDAO = new OfflineDAO(activity);
        rootConfig = offlineDAO.getRootConfig();
        sharedPrefDAO = new SharedPrefDAO(context);
        fontHolder = new FontHolder(context);
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();


        // Initial dark theme state, unless the user has changed it
        SharedPrefDAO themePrefs = StyleHelper.wrapWindow(activity, activity);
        // The start-up theme rules below run only while this value is empty or "0"; any other
        // value leaves the stored theme choices untouched.
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // Both depend_on_device options behave the same on API 29 and later, where the
            // night_mode resource decides: "night" leads to k(), anything else stores DarkTheme
            // "0". They differ only on older versions, where the _but_yes option calls k() and the
            // _but_no option stores DarkTheme "0".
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
                // A plain "yes" clears DarkThemeByOS and calls k() on every API level; any value
                // not matched above falls to the last branch, which stores "0" for both keys.
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.k();
            } else {
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.b("DarkTheme", "0");
            }
        }
        // Read after the block above so it reflects any values that block just wrote.
        isDark = sharedPrefDAO.g();

        // Follow the device's night mode when the theme depends on the OS
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Only on API 29 and later, and only when DarkThemeByOS holds something other than empty
        // or "0", does the night_mode resource rewrite DarkTheme and isDark. For example, a
        // resource value of "night" stores "1" and sets isDark true whatever g() returned.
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

        // Status bar, navigation bar and window flags
        SharedPrefDAO barsPrefs = new SharedPrefDAO(activity);
        Window window = activity.getWindow();
        // The insets controller sets light or dark bar icons. barsPrefs.g() selects the dark-theme
        // styling first; otherwise a light-mode value of "1" forces white bars with dark icons,
        // and any other value uses the configured style.
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        if (barsPrefs.g()) {
            SwitchDelegate.applyLightStatusBar(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StyleHelper.applyStatusBarStyle(insetsController, false, appConfig, window);
        }
        // Navigation bar icon appearance goes through the insets controller only from API 27;
        // older versions only get a bar color, a fixed #E3E3E3 in light mode.
        if (Build.VERSION.SDK_INT >= 27) {
            if (barsPrefs.g()) {
                SwitchDelegate.applyLightNavigationBar(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                StyleHelper.applyNavigationBarStyle(insetsController, false, appConfig, window);
            }
        } else if (barsPrefs.g()) {
            SwitchDelegate.setNavigationBarColor(appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            StyleHelper.setNavigationBarColor(appConfig, window);
        }
        // FLAG_SECURE is added or cleared on every start, so the window follows the current config
        // value.
        if (SwitchDelegate.isScreenshotPrevented(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on follows barsPrefs.i(), and is likewise set or cleared in both cases.
        if (barsPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // "full_user" and any unrecognized value both request SCREEN_ORIENTATION_FULL_USER.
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

        // Direction 1 is passed only for the exact value "rtl"; every other value passes 0.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            StyleHelper.setLayoutDirection2(activity, 1);
        } else {
            StyleHelper.setLayoutDirection2(activity, 0);
        }
        // The binding must exist before the next three calls, since each reads bind and GetPostId
        // uses bind.root for its snackbar.
        setContentView((bind = ActivityCommentsBinding.inflate(getLayoutInflater())).getRoot());
        // When post_id is missing, GetPostId calls finish(), which only schedules the close; the
        // rest of onCreate still runs with post_id empty.
        GetPostId();
        CreateActionBar();
        ColorsAndBackgroundsHandler();
        // The loader stays visible until OnlineDAO calls onComplete; onError only shows a toast
        // and leaves the loader shown.
        bind.loading.setVisibility(View.VISIBLE);
        onlineDAO = new OnlineDAO(appTexts,
                appConfig,
                context,
                new OnlineDAO.TaskListener() {
                    @Override
                    public void onComplete() {
                        bind.loading.setVisibility(View.GONE);
                        // The write button gets its click listener only here, so it has none
                        // before the online layer is ready. stringParser is also created here,
                        // before the first load runs with showNeedLoginDialog true.
                        WriteNewCommentButtonFunctionality();
                        stringParser = new NativeStringParser(activity, onlineDAO);
                        GetComments(true);
                    }

                    @Override
                    public void onError(String errorTxt) {
                        SwitchDelegate.showToastMessage("Error: ", errorTxt, context);
                    }
                });


    }

    /**
     * Applies themed colors to the root, loader, nothing-found views and write button; runs once
     * from onCreate, before any data arrives.
     */
    private void ColorsAndBackgroundsHandler() {

        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));


        /////////////////////////////////////////// NOTHING FOUND VIEW BACKGROUND AND ICONS COLORS /////////////////
        bind.loading.setIndicator(appConfig.getLoadingModel());


        StyleHelper.setLoaderColor(appConfig, bind.loading);

        bind.nothingFoundIcon.setIcon(AppUtil.getIconFromCode(appConfig.getNothingFoundIconCode()));
        bind.nothingFoundIcon.setColorFilter(AppUtil.getThemedTextColor(context, isDark, appConfig.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);


        bind.nothingFoundText.setText(appTexts.getNoDonateHasFound());
        bind.nothingFoundText.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getNothingFoundTextColor(), 3));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.nothingFoundText);

        // The nothing-found view and its parts are styled above but start hidden; GetComments
        // shows them for an empty result or for the 26404 error case.
        bind.nothingFoundView.setVisibility(View.GONE);
        bind.nothingFoundIcon.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);


        // The write button background is a solid rounded rectangle with a 40 dp corner radius in
        // the main element color, and its icon is tinted with the on-button text color.
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(AppUtil.dpToPx(40));
        shape.setColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getMainAppElementsColor(), 1));

        bind.writeNew.setBackground(shape);
        bind.writeNew.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
        bind.writeNew.setIcon(AppUtil.getIconFromCode(appConfig.getSendNewCommentsIconCode()));
    }


    /**
     * Requests this post's comments and shows the outcome. showNeedLoginDialog is true for the
     * first load from onCreate and false for reloadComments, so only the first load can open the
     * send or login dialog in the 26404 error case.
     */
    private void GetComments(boolean showNeedLoginDialog) {
        // The loader is shown and the list hidden while the request is pending; each callback
        // branch hides the loader again.
        bind.loading.setVisibility(View.VISIBLE);
        bind.recyclerview.setVisibility(View.GONE);
        CommentsCallback callback = new CommentsCallback() {
            @Override
            public void onError(SimpleError error) {
                // The reply may arrive after the activity is destroyed; both callbacks then return
                // without touching any view.
                if (!activity.isDestroyed()) {
                    bind.loading.setVisibility(View.GONE);
                    bind.recyclerview.setVisibility(View.GONE);
                    // Error code 26404 is handled in place: an optional prompt, then the error
                    // message shown in the nothing-found view. Any other code gets a plain message
                    // dialog and leaves the nothing-found view as it was.
                    if (error.getErrorCode() == 26404) {

                        if (showNeedLoginDialog) {
                            // Logged-in users, and guests when commentAllowedForGuest is "1", are
                            // offered a new top-level comment (reply id 0). Other guests get a
                            // login prompt whose cancel closes the activity and whose confirm runs
                            // action "105".
                            if (offlineDAO.isLoggedIn()) {
                                ShowSendNewCommentDialog(false, "", 0);
                            } else {
                                if (appConfig.getCommentAllowedForGuest().equals("1")) {
                                    ShowSendNewCommentDialog(false, "", 0);
                                } else {
                                    new DialogBuilder(bind.root, activity, rootConfig, offlineDAO).showConfirmDialog(false,
                                            appTexts.getError(),
                                            appTexts.getYouNeedLoginToAccessThis(),
                                            appTexts.getLogin(),
                                            appTexts.getCancel(),
                                            "",
                                            new DialogBuilder.DialogListener() {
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
                                }
                            }
                        }

                        bind.nothingFoundIcon.setVisibility(View.VISIBLE);
                        bind.nothingFoundText.setText(error.getErrorMessage());
                        bind.nothingFoundText.setVisibility(View.VISIBLE);
                        bind.nothingFoundView.setVisibility(View.VISIBLE);

                    } else {
                        new DialogBuilder(bind.root, activity, rootConfig, offlineDAO)
                                .showMessageDialog(appTexts.getError(), error.getErrorMessage(), false);
                    }
                }
            }

            @Override
            public void onSuccess(List<Comment> data) {
                if (!activity.isDestroyed()) {
                    bind.loading.setVisibility(View.GONE);
                    bind.recyclerview.setVisibility(View.VISIBLE);
                    // An empty list shows only the nothing-found icon, not its text or container;
                    // a non-empty list hides all three and renders the comments.
                    if (data.size() <= 0) {
                        bind.nothingFoundIcon.setVisibility(View.VISIBLE);
                    } else {
                        bind.nothingFoundView.setVisibility(View.GONE);
                        bind.nothingFoundIcon.setVisibility(View.GONE);
                        bind.nothingFoundText.setVisibility(View.GONE);
                        ShowCommentsInRecyclerView(data);
                    }
                }
            }
        };

        // The request body carries packagename, post_id, device name and device id, and is sent
        // under the app key with the "Comment" and "get" arguments. callback is passed on together
        // with onlineDAO and the value 6.
        HashMap map = StyleHelper.mapOfPairs("packagename", "com.example.app", "post_id", post_id);
        map.put("device_name", AppUtil.getDeviceName());
        map.put("device_id", AppUtil.getDeviceId(onlineDAO.context));
        MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "Comment", "get", map);
        onlineDAO.apiService.sendMajorRequest(json).enqueue(new Vb(onlineDAO, callback, 6));


    }

    /**
     * Sets the action bar title and style; tapping the back icon finishes the activity.
     */
    private void CreateActionBar() {

        bind.actionbarTitle.setText(appTexts.getComments());

        AppUtil.applyActionBarStyle(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);

        bind.backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                finish();
            }
        });

    }

    /**
     * Reads post_id from the launching intent. A missing extra leaves post_id as "" and shows a
     * snackbar on bind.root before finishing, so this must run after setContentView.
     */
    private void GetPostId() {
        Intent in = getIntent();
        post_id = "";
        if (in.hasExtra("post_id")) {
            post_id = in.getStringExtra("post_id");
        } else {
            AppUtil.showSnackbar(appConfig,
                    activity,
                    bind.root, "no post_id defined");
            finish();
        }
    }

    /**
     * Splits the comments into top-level ones and replies, binds both lists to a new
     * CommentsAdapter, and builds orderedComments so that a clicked position can be mapped back to
     * a comment.
     */
    private void ShowCommentsInRecyclerView(List<Comment> data) {

        ArrayList<Comment> mainComments = new ArrayList<>();
        ArrayList<Comment> replyComments = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {

            // A reply-of id of 0 marks a top-level comment; any other value is the id of the
            // comment it answers.
            if (data.get(i).getReplyOfCommentId() == 0) {
                mainComments.add(data.get(i));
            } else {
                replyComments.add(data.get(i));
            }

        }


        bind.recyclerview.setVisibility(View.VISIBLE);
        // A fresh layout manager and adapter are set on every call, so a reload replaces the whole
        // list.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        bind.recyclerview.setLayoutManager(manager);
        bind.recyclerview.setItemAnimator(new DefaultItemAnimator());
        CommentsAdapter adapter = new CommentsAdapter(mainComments, replyComments, rootConfig, fontHolder, activity, isDark);
        bind.recyclerview.setAdapter(adapter);

        // Main comments, each followed by its replies, in the order the list shows them
        ArrayList<Comment> orderedComments = new ArrayList<>();

        // Example: A(id 1, reply 0), R(id 3, reply 1), B(id 2, reply 0), S(id 4, reply 2) give
        // main [A, B], replies [R, S] and ordered [A, R, B, S]. A reply whose parent id matches no
        // top-level comment is left out. The work is main count times reply count comparisons.
        for (int i = 0; i < mainComments.size(); i++) {
            orderedComments.add(mainComments.get(i));

            for (int j = 0; j < replyComments.size(); j++) {
                // intValue() compares the numeric values; == on two boxed objects would compare
                // references and can be false for equal ids.
                if (mainComments.get(i).getId().intValue() == replyComments.get(j).getReplyOfCommentId().intValue()) {
                    orderedComments.add(replyComments.get(j));
                }
            }
        }

        // pos indexes orderedComments, which relies on the adapter laying items out in the same
        // main-then-replies order. The clicked comment's show name and id become the reply header
        // and replyCommentId, under the same login gating as the write button.
        adapter.setClickCallBack(new CommentsAdapter.CommentClickListener() {
            @Override
            public void onItemClick(int pos) {

                if (offlineDAO.isLoggedIn()) {
                    ShowSendNewCommentDialog(true,
                            orderedComments.get(pos).getShowName(),
                            orderedComments.get(pos).getId());
                } else {
                    if (appConfig.getCommentAllowedForGuest().equals("1")) {
                        ShowSendNewCommentDialog(true,
                                orderedComments.get(pos).getShowName(),
                                orderedComments.get(pos).getId());
                    } else {
                        new DialogBuilder(bind.root, activity, rootConfig, offlineDAO).showConfirmDialog(false,
                                appTexts.getError(),
                                appTexts.getYouNeedLoginToAccessThis(),
                                appTexts.getLogin(),
                                appTexts.getCancel(),
                                "",
                                new DialogBuilder.DialogListener() {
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
                    }
                }

            }
        });
    }

    /**
     * Attaches the write-new listener. Logged-in users, or guests when commentAllowedForGuest is
     * "1", open the top-level send dialog; other guests get the login prompt with a
     * NeedLoginListener bound to this activity.
     */
    private void WriteNewCommentButtonFunctionality() {

        bind.writeNew.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                if (offlineDAO.isLoggedIn()) {
                    ShowSendNewCommentDialog(false, "", 0);
                } else {
                    if (appConfig.getCommentAllowedForGuest().equals("1")) {
                        ShowSendNewCommentDialog(false, "", 0);
                    } else {
                        new DialogBuilder(bind.root, activity, rootConfig, offlineDAO).showConfirmDialog(false,
                                appTexts.getError(),
                                appTexts.getYouNeedLoginToAccessThis(),
                                appTexts.getLogin(),
                                appTexts.getCancel(),
                                "",
                                new NeedLoginListener(CommentsActivity.this));

                    }
                }
            }
        });

    }

    /**
     * Builds and shows the send dialog; a new dialog and binding are created on every call.
     * isReplyComment only switches the header to include parentName. replyCommentId goes to
     * SubmitCommentListener and is 0 for a top-level comment.
     */
    private void ShowSendNewCommentDialog(boolean isReplyComment, String parentName, int replyCommentId) {
        String dialogType = appConfig.getDialogType();


        final Dialog dialog;
        final DialogSendNewCommentBinding dialogBind;
        int dialogTheme = AppUtil.getDialogTheme(dialogType, isDark);
        dialogBind = DialogSendNewCommentBinding.inflate(inflater);
        // dialogType "bottom" gives a BottomSheetDialog; any other value gives a plain Dialog
        // stretched to full width with wrapped height.
        if (dialogType.equals("bottom")) {
            dialog = new BottomSheetDialog(activity, dialogTheme);
        } else {
            dialog = new Dialog(activity, dialogTheme);
        }
        dialog.setContentView(dialogBind.getRoot());

        dialog.setCancelable(true);
        // The keyboard starts hidden even though the dialog holds text fields.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!dialogType.equals("bottom")) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }


        // A blank close icon code hides the close button, but the button still gets its icon, tint
        // and dismiss listener.
        if (appConfig.getDialogCloseIconCode().trim().equals("")) {
            dialogBind.close.setVisibility(View.GONE);
        }
        dialogBind.close.setIcon(AppUtil.getIconFromCode(appConfig.getDialogCloseIconCode()));
        dialogBind.close.setColorFilter(AppUtil.parseColor(appConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
        dialogBind.close.setOnClickListener(new CloseDialogListener(dialog));

        GradientDrawable shape = new GradientDrawable();
        // A bottom sheet rounds only its two top corners and leaves the edge against the screen
        // bottom square; other dialogs round all four. Both read the configured dp radius through
        // parseIntOrDefault, with 10 as its first argument.
        if (dialogType.equals("bottom")) {
            float cornerRadius = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getDialogCornerRadius()));
            float[] radii = new float[]{
                    cornerRadius, cornerRadius, // Top-left
                    cornerRadius, cornerRadius, // Top-right
                    0, 0,                       // Bottom-right
                    0, 0                        // Bottom-left
            };
            shape.setCornerRadii(radii);
        } else {
            shape.setCornerRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getDialogCornerRadius())));
        }
        shape.setColor(AppUtil.getThemedBackgroundColor(appConfig, activity, isDark, appConfig.getAppEnvironmentBackgroundOfDialogs(), 4));
        dialogBind.rootdialog.setBackground(shape);

        dialogBind.loading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setLoaderColor(appConfig, dialogBind.loading);
        dialogBind.loading.setVisibility(View.GONE);

        if (isReplyComment) {
            // Header for a reply: the reply prefix text, a space, then the parent comment's show
            // name.
            dialogBind.headerTv.setText(appTexts.getSendNewCommentInReply() + " " + parentName);
        } else {
            dialogBind.headerTv.setText(appTexts.getSendNewComment());
        }


        ////////////////////////////////////////SendNewComment////////////////////////////////////////
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, dialogBind.headerTv);
        dialogBind.headerTv.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentHeaderTextsColor(), 5));
        ////////////////////////////////////////EnterName///////////////////////////////////////////

        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, dialogBind.nameTv);
        dialogBind.nameTv.setText(appTexts.getShowName());
        SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 4, dialogBind.nameTv);
        ////////////////////////////////////////YourComment////////////////////////////////////////

        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, dialogBind.commentTv);
        dialogBind.commentTv.setText(appTexts.getYourCommentText());
        SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 4, dialogBind.commentTv);
        ////////////////////////////////////////Captcha////////////////////////////////////////////
        rand1 = AppUtil.randomBetween(2, 5);
        rand2 = AppUtil.randomBetween(1, 7);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, dialogBind.captchaTv);
        dialogBind.captchaTv.setText(AppUtil.localizeDigits(appConfig, String.format(appTexts.getMultiplyXInXIs(), rand1, rand2)));
        dialogBind.captchaTv.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 4));

        ////////////////////////////////////////////InputEditText//////////////////////////////////

        GradientDrawable inputEtBg = new GradientDrawable();
        // The same inputEtBg instance is set as the background of both the name and captcha
        // fields; the comment field gets its own drawable with identical settings.
        inputEtBg.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        inputEtBg.setColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        inputEtBg.setStroke(AppUtil.dpToPx(2), AppUtil.getThemedBackgroundColor(appConfig, activity, isDark, "#81818133", 1));

        SwitchDelegate.applyEditTextFont(appConfig, fontHolder, false, dialogBind.nameEt);
        StyleHelper.setEditTextColor(appConfig, context, isDark, 4, dialogBind.nameEt);
        dialogBind.nameEt.setBackground(inputEtBg);
        // A logged-in user with a non-blank user name gets the trimmed name filled in and the
        // field disabled; otherwise the field stays empty and editable.
        if (offlineDAO.isLoggedIn()) {
            if (!offlineDAO.getUserName().trim().equals("")) {
                dialogBind.nameEt.setText(offlineDAO.getUserName().trim());
                dialogBind.nameEt.setEnabled(false);
            }
        }


        SwitchDelegate.applyEditTextFont(appConfig, fontHolder, false, dialogBind.captchaEt);
        StyleHelper.setEditTextColor(appConfig, context, isDark, 4, dialogBind.captchaEt);
        dialogBind.captchaEt.setBackground(inputEtBg);


        GradientDrawable yourCommentBg = new GradientDrawable();
        yourCommentBg.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        yourCommentBg.setColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        yourCommentBg.setStroke(AppUtil.dpToPx(2), AppUtil.getThemedBackgroundColor(appConfig, activity, isDark, "#81818133", 1));
        SwitchDelegate.applyEditTextFont(appConfig, fontHolder, false, dialogBind.commentEt);
        StyleHelper.setEditTextColor(appConfig, context, isDark, 4, dialogBind.commentEt);
        dialogBind.commentEt.setBackground(yourCommentBg);

        StyleHelper.setCardColor(appConfig, dialogBind.submitCard);
        dialogBind.submitCard.setRadius(StyleHelper.getCardRadiusPx(appConfig));
        dialogBind.submitText.setText(appTexts.getSendComment());
        SwitchDelegate.setButtonTextColor(appConfig, dialogBind.submitText);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, dialogBind.submitText);


        // Submission is handed off with the binding, reply id and dialog, so the listener can read
        // the fields, toggle the loader and show snackbars on the dialog's window.
        dialogBind.submitCard.setOnClickListener(new SubmitCommentListener(this, dialogBind, replyCommentId, dialog));
        // Layout direction follows the same "rtl" rule as the activity, and is applied only when
        // the dialog has a window.
        if (dialog.getWindow() != null) {
            if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                SwitchDelegate.setDialogLayoutDirection(dialog, 1);
            } else {
                SwitchDelegate.setDialogLayoutDirection(dialog, 0);
            }
        }
        dialog.show();
    }


    /** Answer of the comments request (Vb kind 6). */
    public interface CommentsCallback {
        void onError(SimpleError error);

        void onSuccess(List<Comment> data);
    }

    /** Loads the comments again, after one was sent; no write or login prompt this time. */
    public static void reloadComments(CommentsActivity activity) {
        activity.GetComments(false);
    }

    /**
     * Closes the offlineDAO opened in onCreate; the null check covers the case where it was never
     * assigned.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (offlineDAO != null) offlineDAO.close();
    }


}
