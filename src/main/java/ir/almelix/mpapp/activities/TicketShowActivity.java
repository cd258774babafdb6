/*
 * Shows one support ticket's replies and status, and lets the logged-in user close the ticket or
 * post a reply with an optional uploaded attachment behind a small multiplication check. onCreate
 * resolves the theme and window styling from the stored root config, reads the ticket id from the
 * intent and styles the screen. It then waits for OnlineDAO's TaskListener, and only onComplete
 * creates the string parser, fetches the replies and the ticket, and wires the refresh button. The
 * reply dialog, the file-picker result and the upload callback all share the dialogBind field, and
 * the dialog's answer check uses the rand1/rand2 fields. Static helpers at the end let code
 * outside the class rerun the two fetches.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.TicketRepliesAdapter;
import ir.almelix.mpapp.databinding.ActivityTicketShowBinding;
import ir.almelix.mpapp.databinding.DialogAddReplyOnTicketBinding;
import ir.almelix.mpapp.dataproviders.CloseTicketCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.Ticket;
import ir.almelix.mpapp.models.TicketReply;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.Vb;
import ir.tapsell.plus.CallbackAdapter;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

/**
 * The config, DAOs and bindings are held as fields because network callbacks, dialog listeners and
 * onActivityResult all run later and reach them from there.
 */
public class TicketShowActivity extends AppCompatActivity {
    Context context;
    OfflineDAO offlineDAO;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;

    OnlineDAO onlineDAO;
    boolean isDark;
    SharedPrefDAO sharedPrefDAO;
    /**
     * Created only in OnlineDAO's onComplete. The replies adapter and the reply encryption both
     * use it, so neither may run before that callback.
     */
    NativeStringParser stringParser;
    ActivityTicketShowBinding bind;
    /**
     * ticket_id is sent with every ticket request and becomes an empty string when the intent
     * lacks it. ticket_subject fills the action bar until the fetched ticket replaces it.
     */
    String ticket_id, ticket_subject;
    /**
     * Rebuilt each time the reply dialog opens. onActivityResult and the upload callback write
     * into whichever dialog was opened last, and they skip UI work while this is still null.
     */
    DialogAddReplyOnTicketBinding dialogBind;
    AppCompatActivity activity;

    LayoutInflater inflater;
    FontHolder fontHolder;
    /**
     * Factors of the reply dialog's check, drawn anew on each opening; the submit handler compares
     * the typed answer with their product.
     */
    int rand1, rand2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        offlineDAO = new OfflineDAO(context);
        sharedPrefDAO = new SharedPrefDAO(context);
        fontHolder = new FontHolder(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();

        // Pick the initial theme unless the user already changed it
        SharedPrefDAO themePrefs = StyleHelper.wrapWindow(activity, activity);
        // The block below runs only while DarkThemeChangedByUser is empty or "0"; otherwise the
        // stored choice is kept. Which themePrefs calls run depends on appStartWithDarkTheme and,
        // for the two depend_on_device values, on whether the SDK is 29 or newer, in which case
        // the night_mode resource string decides.
        String changedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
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
        // isDark starts from g() and may be overridden by the OS check below.
        isDark = sharedPrefDAO.g();

        // Follow the system night mode when the theme depends on the OS
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean darkTheme = isDark;
        if (Build.VERSION.SDK_INT >= 29) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            // On API 29 and up, when DarkThemeByOS holds anything other than empty or "0", the
            // night_mode resource rewrites DarkTheme as "1" or "0" and isDark follows it.
            // Otherwise isDark keeps the value from g().
            if (!darkThemeByOS.equals("") && !darkThemeByOS.equals("0")) {
                if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                    SwitchDelegate.putStringPreference(defaultSharedPreferences, "DarkTheme", "1");
                    darkTheme = true;
                } else {
                    SwitchDelegate.putStringPreference(defaultSharedPreferences, "DarkTheme", "0");
                    darkTheme = false;
                }
            }
        }
        isDark = darkTheme;

        SharedPrefDAO windowPrefs = new SharedPrefDAO(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // The status-bar and navigation-bar chains each take the first match: g() true, then the
        // config's light-mode flag "1" (white bar with light-bar appearance), then the default
        // style helper.
        if (windowPrefs.g()) {
            SwitchDelegate.applyLightStatusBar(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StyleHelper.applyStatusBarStyle(insetsController, false, appConfig, window);
        }
        if (Build.VERSION.SDK_INT >= 27) {
            if (windowPrefs.g()) {
                SwitchDelegate.applyLightNavigationBar(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                StyleHelper.applyNavigationBarStyle(insetsController, false, appConfig, window);
            }
        } else if (windowPrefs.g()) {
            SwitchDelegate.setNavigationBarColor(appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            StyleHelper.setNavigationBarColor(appConfig, window);
        }
        // FLAG_SECURE is either added or cleared on every creation, so the window matches the
        // current config value.
        if (SwitchDelegate.isScreenshotPrevented(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // FLAG_KEEP_SCREEN_ON follows i() in the same add-or-clear way.
        if (windowPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Unrecognised values fall through to FULL_USER, the same as "full_user".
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

        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            StyleHelper.setLayoutDirection2(activity, View.LAYOUT_DIRECTION_RTL);
        } else {
            StyleHelper.setLayoutDirection2(activity, View.LAYOUT_DIRECTION_LTR);
        }

        // The binding must exist before GetTicketId, because that method's missing-id path shows a
        // snackbar on bind.root.
        bind = ActivityTicketShowBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        // Order matters: CreateActionBar shows ticket_subject, which GetTicketId fills in, and
        // both styling steps read isDark, which is settled above.
        GetTicketId();
        CreateActionBar();
        ColorsAndBackgroundsHandler();
        // Refresh stays hidden until OnlineDAO finishes setting up, since the fetches it triggers
        // need onlineDAO's api service and the string parser.
        bind.refresh.setVisibility(View.GONE);
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.TaskListener() {
            @Override
            public void onError(String errorMessage) {
                // On a setup error only a toast appears, nothing is fetched and refresh stays
                // hidden.
                SwitchDelegate.showToastMessage("Error: ", errorMessage, context);
            }

            @Override
            public void onComplete() {
                // The parser is created first because the replies adapter and the reply submit
                // both use it. Both requests are then enqueued one after the other, and the
                // refresh click is wired last.
                stringParser = new NativeStringParser(activity, onlineDAO);
                bind.refresh.setVisibility(View.VISIBLE);
                GetTicketReplies();
                GetSingleTicket();
                HandleRefreshButton();
            }
        });
    }

    /**
     * A missing ticket_id leaves it empty, shows a snackbar and calls finish(). finish() does not
     * stop onCreate, so the remaining setup still runs with the empty id.
     */
    private void GetTicketId() {
        Intent intent = getIntent();
        if (intent.hasExtra("ticket_id")) {
            ticket_id = intent.getStringExtra("ticket_id");
        } else {
            ticket_id = "";
            AppUtil.showSnackbar(appConfig, activity, bind.root, "no ticket_id defined");
            finish();
        }
        if (intent.hasExtra("ticket_subject")) {
            ticket_subject = intent.getStringExtra("ticket_subject");
        } else {
            ticket_subject = "";
        }
    }

    /**
     * With LightActionBar "1", the icons and texts get getThemedTextColor with "#202020" as the
     * base colour; otherwise they are white. The bar background uses the dark-theme colour when
     * isDark is set. The status label is styled but stays hidden until a ticket arrives.
     */
    private void CreateActionBar() {
        bind.backIcon.setIcon(AppUtil.getIconFromCode(appConfig.getBackArrowIconCode()));
        bind.actionbarTitle.setText(appTexts.getTicket());
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.actionbarTitle);
        bind.actionbarSubject.setText(ticket_subject);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.actionbarSubject);
        bind.statusValue.setVisibility(View.GONE);
        bind.statusValue.setTextColor(Color.WHITE);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.statusValue);
        if (appConfig.getLightActionBar().equals("1")) {
            bind.backIcon.setColorFilter(AppUtil.getThemedTextColor(context, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.actionbarTitle.setTextColor(AppUtil.getThemedTextColor(context, isDark, "#202020", 5));
            bind.actionbarSubject.setTextColor(AppUtil.getThemedTextColor(context, isDark, "#202020", 5));
            bind.refresh.setColorFilter(AppUtil.getThemedTextColor(context, isDark, "#202020", 5));
        } else {
            bind.backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            bind.actionbarTitle.setTextColor(Color.WHITE);
            bind.actionbarSubject.setTextColor(Color.WHITE);
            bind.refresh.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }
        if (isDark) {
            bind.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
        } else {
            bind.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
        }
        // The back icon only finishes this screen.
        bind.backIcon.setOnClickListener(new ClickAction() {
            @Override
            public final void onAction() {
                finish();
            }
        });
    }

    /**
     * Both loaders get the configured indicator model and colour. The bottom bar and the
     * closed-ticket note start hidden, and HandleBottomBar shows them once the ticket loads.
     */
    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        bind.loading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setLoaderColor(appConfig, bind.loading);
        bind.loadingStatus.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setLoaderColor(appConfig, bind.loadingStatus);
        bind.refresh.setVisibility(View.GONE);
        bind.closeExplainText.setText(appTexts.getSendNewReplyToReopenTicket());
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.closeExplainText);
        TaggedDispatcher.setTextColorFromConfig(appConfig, context, isDark, 3, bind.closeExplainText);
        bind.closeTicketText.setTextColor(Color.WHITE);
        bind.newReplyText.setTextColor(Color.WHITE);
        bind.closeTicketText.setText(appTexts.getCloseTicket());
        bind.newReplyText.setText(appTexts.getSendNewTicketReply());
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.closeTicketText);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.newReplyText);
        bind.closeTicketCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getCloseTicketButtonColor()));
        StyleHelper.setCardColor(appConfig, bind.newReplyCard);
        bind.closeTicketCard.setRadius(StyleHelper.getCardRadiusPx(appConfig));
        bind.newReplyCard.setRadius(StyleHelper.getCardRadiusPx(appConfig));
        bind.ticketShowBottomRoot.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 5));
        bind.ticketShowBottomRoot.setVisibility(View.GONE);
        bind.closeExplainText.setVisibility(View.GONE);
        GradientDrawable horizontalListBackground = new GradientDrawable();
        horizontalListBackground.setCornerRadius(AppUtil.dpToPx(40));
        horizontalListBackground.setColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getMainAppElementsColor(), 1));
    }

    /**
     * Fetches the replies only for a logged-in user; otherwise it shows a login prompt instead.
     */
    private void GetTicketReplies() {
        if (offlineDAO.isLoggedIn()) {
            bind.loading.setVisibility(View.VISIBLE);
            bind.recyclerview.setVisibility(View.GONE);
            // The body map starts with the packagename and user_id pairs, then gets ticket_id. The
            // get_ticket and close_ticket requests use the same shape under other method names.
            HashMap map = StyleHelper.mapOfPairs("packagename", "com.example.supportapp", "user_id", offlineDAO.getUserId());
            map.put("ticket_id", ticket_id);
            MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "Ticket", "get_ticket_replys", map);
            onlineDAO.apiService.sendMajorRequest(json).enqueue(new Vb(onlineDAO, new RepliesCallback() {
                @Override
                public void onSuccess(List<TicketReply> replies) {
                    // Each branch checks isDestroyed first, because the answer can arrive after
                    // the screen is gone and its views must not be touched then.
                    if (!activity.isDestroyed()) {
                        bind.loading.setVisibility(View.GONE);
                        bind.recyclerview.setVisibility(View.VISIBLE);
                        ShowTicketRepliesInRecyclerView(replies);
                        // The refresh button, which hides itself when clicked, comes back here
                        // once the list is shown.
                        bind.refresh.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(SimpleError error) {
                    if (!activity.isDestroyed()) {
                        bind.loading.setVisibility(View.GONE);
                        bind.recyclerview.setVisibility(View.GONE);
                        // The error dialog shows the server's message under the localised error
                        // title.
                        new DialogBuilder(bind.root, activity, rootConfig, offlineDAO).showMessageDialog(appTexts.getError(), error.getErrorMessage(), false);
                    }
                }
            }, 7));
        } else {
            // When not logged in, confirming hands action code "105" to PostActionHandler,
            // cancelling closes this screen, and the neutral button does nothing.
            new DialogBuilder(bind.root, activity, rootConfig, offlineDAO)
                    .showConfirmDialog(false, appTexts.getError(), appTexts.getYouNeedLoginToAccessThis(), appTexts.getLogin(), appTexts.getCancel(), "", new DialogBuilder.DialogListener() {
                        @Override
                        public void onConfirm() {
                            new PostActionHandler(bind.root, activity, rootConfig, offlineDAO).handleAction("105", "");
                        }

                        @Override
                        public void onCancel() {
                            finish();
                        }

                        @Override
                        public void onNeutral() {
                        }
                    });
        }
    }

    /**
     * Every load builds a new adapter, so a refresh replaces the whole list. Tapping an attachment
     * passes that reply's download link to PostActionHandler with action "120".
     */
    private void ShowTicketRepliesInRecyclerView(List<TicketReply> ticketReplyList) {
        bind.recyclerview.setVisibility(View.VISIBLE);
        bind.recyclerview.setItemAnimator(new DefaultItemAnimator());
        TicketRepliesAdapter ticketRepliesRecyclerAdapter = new TicketRepliesAdapter(ticketReplyList, stringParser, rootConfig, fontHolder, activity, isDark);
        bind.recyclerview.setAdapter(ticketRepliesRecyclerAdapter);
        ticketRepliesRecyclerAdapter.setAttachmentClickCallBack(new TicketRepliesAdapter.AttachmentClickListener() {
            @Override
            public void onAttachmentClick(String downloadLink) {
                new PostActionHandler(bind.root, activity, rootConfig, offlineDAO).handleAction("120", downloadLink);
            }
        });
        // Jumps to the last reply. With an empty list the position is -1, and any exception from
        // the scroll is ignored so the shown list stays as it is.
        try {
            bind.recyclerview.scrollToPosition(ticketReplyList.size() - 1);
        } catch (Exception e) {
        }
    }

    /**
     * Fills the status label, title and bottom bar. When not logged in nothing happens here, since
     * GetTicketReplies already shows the login prompt.
     */
    private void GetSingleTicket() {
        if (offlineDAO.isLoggedIn()) {
            bind.statusValue.setVisibility(View.GONE);
            bind.loadingStatus.setVisibility(View.VISIBLE);
            HashMap map = StyleHelper.mapOfPairs("packagename", "com.example.supportapp", "user_id", offlineDAO.getUserId());
            map.put("ticket_id", ticket_id);
            // Device name and id are sent only with this request, not with the replies or close
            // requests.
            map.put("device_name", AppUtil.getDeviceName());
            map.put("device_id", AppUtil.getDeviceId(onlineDAO.context));
            MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "Ticket", "get_ticket", map);
            onlineDAO.apiService.sendMajorRequest(json).enqueue(new CallbackAdapter(onlineDAO, new TicketShowListener() {
                @Override
                public void onSuccess(Ticket ticket) {
                    // On success the status text and the bottom bar are filled before the label is
                    // shown. On error the label is shown again with whatever text it already had.
                    if (!activity.isDestroyed()) {
                        bind.loadingStatus.setVisibility(View.GONE);
                        SetColorsAndTextsForStatusTextView(ticket);
                        HandleBottomBar(ticket);
                        bind.statusValue.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError() {
                    if (!activity.isDestroyed()) {
                        bind.loadingStatus.setVisibility(View.GONE);
                        bind.statusValue.setVisibility(View.VISIBLE);
                    }
                }
            }, 8));
        }
    }

    /**
     * Maps the status string to a localised label and a configured colour on a rounded background.
     * Matching is exact, so any unlisted value, including case or spacing variants such as
     * "Closed", shows as closed.
     */
    private void SetColorsAndTextsForStatusTextView(Ticket ticketObject) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        switch (ticketObject.getStatus()) {
            case "waiting":
                bind.statusValue.setText(appTexts.getWaiting());
                background.setColor(AppUtil.parseColor(appConfig.getTicketStatusColorWaiting()));
                break;
            case "working":
                bind.statusValue.setText(appTexts.getWorking());
                background.setColor(AppUtil.parseColor(appConfig.getTicketStatusColorWorking()));
                break;
            case "answered":
                bind.statusValue.setText(appTexts.getAnswered());
                background.setColor(AppUtil.parseColor(appConfig.getTicketStatusColorAnswered()));
                break;
            case "useranswered":
                bind.statusValue.setText(appTexts.getUserAnswered());
                background.setColor(AppUtil.parseColor(appConfig.getTicketStatusColorUseranswered()));
                break;
            case "closed":
                bind.statusValue.setText(appTexts.getClosed());
                background.setColor(AppUtil.parseColor(appConfig.getTicketStatusColorClosed()));
                break;
            default:
                bind.statusValue.setText(appTexts.getClosed());
                background.setColor(AppUtil.parseColor(appConfig.getTicketStatusColorClosed()));
        }
        bind.statusValue.setBackground(background);

        // The title becomes the ticket word, " #" and the id after formatNumber, e.g. id 42 gives
        // the ticket text followed by " #42" before formatNumber changes the digits. The subject
        // now comes from the server instead of the intent.
        bind.actionbarTitle.setText(appTexts.getTicket() + " #" + AppUtil.formatNumber(appConfig, ticketObject.getId()));
        bind.actionbarSubject.setText(ticketObject.getSubject());
    }

    private void HandleRefreshButton() {
        // The click hides the button and reruns both fetches; the button only reappears through
        // the replies success path.
        bind.refresh.setOnClickListener(new ClickAction() {
            @Override
            public final void onAction() {
                bind.refresh.setVisibility(View.GONE);
                GetTicketReplies();
                GetSingleTicket();
            }
        });
    }

    /**
     * Runs after each ticket load. A closed ticket (status compared after trim) shows the note and
     * only the new-reply button; any other status shows both buttons. The click listeners are set
     * again on each call and replace the earlier ones.
     */
    private void HandleBottomBar(Ticket ticket) {
        bind.ticketShowBottomRoot.setVisibility(View.VISIBLE);
        if (ticket.getStatus().trim().equals("closed")) {
            bind.closeExplainText.setVisibility(View.VISIBLE);
            bind.newReplyCard.setVisibility(View.VISIBLE);
            bind.closeTicketCard.setVisibility(View.GONE);
        } else {
            bind.closeExplainText.setVisibility(View.GONE);
            bind.newReplyCard.setVisibility(View.VISIBLE);
            bind.closeTicketCard.setVisibility(View.VISIBLE);
        }
        bind.closeTicketCard.setOnClickListener(new ClickAction() {
            @Override
            public final void onAction() {
                // The close button is hidden and the status label is swapped for its loader while
                // close_ticket runs. CloseTicketListener receives this activity.
                bind.closeTicketCard.setVisibility(View.GONE);
                bind.loadingStatus.setVisibility(View.VISIBLE);
                bind.statusValue.setVisibility(View.GONE);
                CloseTicketListener closeTicketListener = new CloseTicketListener(TicketShowActivity.this);
                HashMap map = StyleHelper.mapOfPairs("packagename", "com.example.supportapp", "user_id", offlineDAO.getUserId());
                map.put("ticket_id", ticket_id);
                MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "Ticket", "close_ticket", map);
                onlineDAO.apiService.sendMajorRequest(json).enqueue(new CloseTicketCallback(onlineDAO, closeTicketListener));
            }
        });
        bind.newReplyCard.setOnClickListener(new ClickAction() {
            @Override
            public final void onAction() {
                AddReplyOnTicket();
            }
        });
    }

    /**
     * Each call builds a fresh dialog and stores its binding in dialogBind, so a file picked later
     * lands in this newest dialog. A dialogType of "bottom" gives a BottomSheetDialog; any other
     * value gives a plain Dialog stretched to full width.
     */
    private void AddReplyOnTicket() {
        String dialogStyle = appConfig.getDialogType();
        int theme = AppUtil.getDialogTheme(dialogStyle, isDark);
        dialogBind = DialogAddReplyOnTicketBinding.inflate(getLayoutInflater());
        final Dialog dialog;
        if (dialogStyle.equals("bottom")) {
            dialog = new BottomSheetDialog(activity, theme);
        } else {
            dialog = new Dialog(activity, theme);
        }
        dialog.setContentView(dialogBind.getRoot());
        dialog.setCancelable(true);
        // The soft keyboard starts hidden, so it does not pop up when the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!dialogStyle.equals("bottom")) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A blank icon code hides the close button, though it is still styled below.
        if (appConfig.getDialogCloseIconCode().trim().equals("")) {
            dialogBind.close.setVisibility(View.GONE);
        }
        dialogBind.close.setIcon(AppUtil.getIconFromCode(appConfig.getDialogCloseIconCode()));
        dialogBind.close.setColorFilter(AppUtil.parseColor(appConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
        dialogBind.close.setOnClickListener(new ClickAction() {
            @Override
            public final void onAction() {
                dialog.dismiss();
            }
        });
        GradientDrawable dialogBG = new GradientDrawable();
        if (dialogStyle.equals("bottom")) {
            // The radius is the config value in dp, with 10 passed as the default. setCornerRadii
            // takes x/y pairs for top-left, top-right, bottom-right and bottom-left, so the four
            // trailing zeros keep the bottom square.
            float corner = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getDialogCornerRadius()));
            // Set top-left and top-right corners to rounded
            dialogBG.setCornerRadii(new float[]{corner, corner, corner, corner, 0, 0, 0, 0});
        } else {
            dialogBG.setCornerRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getDialogCornerRadius())));
        }
        dialogBG.setColor(AppUtil.getThemedBackgroundColor(appConfig, activity, isDark, appConfig.getAccountBackgroundColor(), 4));
        dialogBind.rootdialog.setBackground(dialogBG);
        dialogBind.loading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setLoaderColor(appConfig, dialogBind.loading);
        dialogBind.loading.setVisibility(View.GONE);
        dialogBind.headerTv.setText(appTexts.getSendNewTicketReply());
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, dialogBind.headerTv);
        dialogBind.headerTv.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentHeaderTextsColor(), 5));
        dialogBind.replyTv.setText(appTexts.getTicketText());
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, dialogBind.replyTv);
        SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 4, dialogBind.replyTv);
        dialogBind.attachmentTv.setText(appTexts.getAttachmentFile());
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, dialogBind.attachmentTv);
        SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 4, dialogBind.attachmentTv);
        // Only the exact value "0" hides the attachment label, picker and limits note.
        if (appConfig.getTicketsAttachmentEnable().equals("0")) {
            dialogBind.attachmentTv.setVisibility(View.GONE);
            dialogBind.fileWrapper.setVisibility(View.GONE);
            dialogBind.fileLimits.setVisibility(View.GONE);
        }

        GradientDrawable input = new GradientDrawable();
        input.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        input.setColor(AppUtil.getThemedBackgroundColor(appConfig, activity, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        input.setStroke(AppUtil.dpToPx(2), AppUtil.getThemedBackgroundColor(appConfig, activity, isDark, "#81818133", 1));
        dialogBind.fileIc.setColorFilter(AppUtil.getThemedTextColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5), PorterDuff.Mode.SRC_IN);
        dialogBind.fileUploadCheck.setColorFilter(AppUtil.parseColor("#00d004"), PorterDuff.Mode.SRC_IN);
        dialogBind.fileDelete.setColorFilter(AppUtil.parseColor("#e60000"), PorterDuff.Mode.SRC_IN);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, dialogBind.fileText);
        StyleHelper.setTextViewColor(appConfig, activity, isDark, 4, dialogBind.fileText);
        dialogBind.fileWrapper.setBackground(input);
        dialogBind.fileLoading.setIndicator(appConfig.getLoadingModel());
        dialogBind.fileLoading.setIndicatorColor(AppUtil.getThemedTextColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, dialogBind.fileLimits);
        TaggedDispatcher.setActivityTextColor(appConfig, activity, isDark, 1, dialogBind.fileLimits);
        dialogBind.fileText.setText(appTexts.getSelectFile());
        // The limits note joins the configured max size and, when formats are set, the allowed
        // formats list. For example, size 5 with formats "pdf,jpg" puts both values into the
        // sentence.
        String limitsMessage = "حداکثر حجم مجاز " + appConfig.getTicketsAttachmentMaxSize() + " مگابایت";
        if (!appConfig.getTicketsAttachmentFormats().equals("")) {
            limitsMessage += " و فرمت مجاز " + appConfig.getTicketsAttachmentFormats();
        }
        dialogBind.fileLimits.setText(limitsMessage);

        dialogBind.fileWrapper.setOnClickListener(new ClickAction() {
            @Override
            public final void onAction() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                if (!appConfig.getTicketsAttachmentFormats().equals("")) {
                    String[] mimeTypes = appConfig.getTicketsAttachmentFormats().split(",");
                    String[] mimeTypesFull = new String[mimeTypes.length];
                    for (int x = 0; x < mimeTypes.length; x++) {
                        mimeTypesFull[x] = AppUtil.getMimeTypeFromExtension(mimeTypes[x].trim());
                    }
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypesFull);
                }
                // The chooser result returns to onActivityResult under request code 10103.
                activity.startActivityForResult(Intent.createChooser(intent, "Select File"), 10103);
            }
        });
        dialogBind.fileDelete.setOnClickListener(new ClickAction() {
            @Override
            public final void onAction() {
                // Clearing fileVal is what drops the attachment, since submit reads the path from
                // it. The picker row is then restored and enabled again.
                dialogBind.fileVal.setText("");
                dialogBind.fileUploadCheck.setVisibility(View.GONE);
                dialogBind.fileIc.setVisibility(View.VISIBLE);
                dialogBind.fileText.setText(appTexts.getSelectFile());
                dialogBind.fileDelete.setVisibility(View.GONE);
                dialogBind.fileWrapper.setEnabled(true);
                dialogBind.fileTextWrapper.setGravity(Gravity.START);
            }
        });

        rand1 = AppUtil.randomBetween(2, 5);
        rand2 = AppUtil.randomBetween(1, 7);

        // The localised prompt's format placeholders receive rand1 and rand2, and only the shown
        // text has its digits localised.
        dialogBind.captchaTv.setText(AppUtil.localizeDigits(appConfig, String.format(appTexts.getMultiplyXInXIs(), rand1, rand2)));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, dialogBind.captchaTv);
        dialogBind.captchaTv.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 4));
        GradientDrawable captcha = new GradientDrawable();
        captcha.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        captcha.setColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        captcha.setStroke(AppUtil.dpToPx(2), AppUtil.getThemedBackgroundColor(appConfig, activity, isDark, "#81818133", 1));
        SwitchDelegate.applyEditTextFont(appConfig, fontHolder, false, dialogBind.captchaEt);
        StyleHelper.setEditTextColor(appConfig, context, isDark, 4, dialogBind.captchaEt);
        dialogBind.captchaEt.setBackground(captcha);

        // EditText
        GradientDrawable editTextDrawable = new GradientDrawable();
        editTextDrawable.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        editTextDrawable.setColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        editTextDrawable.setStroke(AppUtil.dpToPx(2), AppUtil.getThemedBackgroundColor(appConfig, activity, isDark, "#81818133", 1));
        SwitchDelegate.applyEditTextFont(appConfig, fontHolder, false, dialogBind.replyEt);
        StyleHelper.setEditTextColor(appConfig, context, isDark, 4, dialogBind.replyEt);
        dialogBind.replyEt.setBackground(editTextDrawable);
        // Button

        StyleHelper.setCardColor(appConfig, dialogBind.submitCard);
        dialogBind.submitCard.setRadius(StyleHelper.getCardRadiusPx(appConfig));
        dialogBind.submitText.setText(appTexts.getSendReply());
        SwitchDelegate.setButtonTextColor(appConfig, dialogBind.submitText);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, dialogBind.submitText);

        dialogBind.submitCard.setOnClickListener(new SubmitReplyListener(TicketShowActivity.this, dialog) {
            @Override
            public final void onAction() {
                // Checks run in order: reply not empty, answer not empty, then the answer's value.
                // The two empty cases return before the loader replaces the button, so only the
                // wrong-answer path has to put them back.
                AppUtil.hideKeyboard(activity);
                if (AppUtil.isNotEmpty(dialogBind.replyEt)) {
                    if (AppUtil.isNotEmpty(dialogBind.captchaEt)) {
                        dialogBind.loading.setVisibility(View.VISIBLE);
                        dialogBind.submitCard.setVisibility(View.GONE);
                        String reply = StyleHelper.getTrimmedText(dialogBind.replyEt);
                        String wrap_with_key = StyleHelper.getTrimmedText(dialogBind.captchaEt);
                        String attachmentUploadedPath = dialogBind.fileVal.getText().toString().trim();
                        // The typed text is compared as a plain string with the product, e.g.
                        // rand1 3 and rand2 4 expect "12".
                        if (wrap_with_key.equals(String.valueOf(rand1 * rand2))) {
                            // On a right answer the reply is encrypted and TicketReplySender
                            // continues with it. It receives this listener, which carries the
                            // activity and dialog, and the uploaded path, which is empty after a
                            // delete.
                            stringParser.encryptAsync(reply, new TicketReplySender(this, attachmentUploadedPath));
                        } else {
                            AppUtil.showSnackbar(appConfig, activity, (ViewGroup) dialog.getWindow().getDecorView(), appTexts.getWrongCaptcha());
                            dialogBind.loading.setVisibility(View.GONE);
                            dialogBind.submitCard.setVisibility(View.VISIBLE);
                        }
                    } else {
                        AppUtil.showSnackbar(appConfig, activity, (ViewGroup) dialog.getWindow().getDecorView(), appTexts.getFieldsCantBeEmpty());
                    }
                } else {
                    AppUtil.showSnackbar(appConfig, activity, (ViewGroup) dialog.getWindow().getDecorView(), appTexts.getFieldsCantBeEmpty());
                }
            }
        });

        AppConfig finalAppConfig = appConfig;
        // Layout direction is applied to the dialog only when it has a window.
        if (dialog.getWindow() != null) {
            if (finalAppConfig.getAppLayoutsDirection().equals("rtl")) {
                SwitchDelegate.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                SwitchDelegate.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_LTR);
            }
        }
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10103 with RESULT_OK and non-null data is handled here. Other results, and
        // this one after it is handled, continue to AppUtil.handleActivityResult.
        if (requestCode == 10103) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                // The configured size is scaled by 1024 * 1024 into bytes, with 50 passed as the
                // default. For example, 50 gives 52,428,800. The int product fits only for values
                // up to 2047.
                int allowedMaxSize = AppUtil.parseIntOrDefault(50, appConfig.getTicketsAttachmentMaxSize()) * 1024 * 1024;
                // try-with-resources closes the stream on every path. An oversized file returns
                // early with a toast, which also skips the handleActivityResult call at the end.
                try (InputStream fileInputStream = getContentResolver().openInputStream(uri)) {
                    if (AppUtil.isLongerThan(fileInputStream, allowedMaxSize)) {
                        AppUtil.showToast(context, appTexts.getTheUploadedFileSizeIsMoreThanLimit());
                        return;
                    }
                    // dialogBind is null when no reply dialog has been opened yet; the upload
                    // below starts either way.
                    if (dialogBind != null) {
                        dialogBind.fileTextWrapper.setGravity(Gravity.END);
                        dialogBind.fileText.setText(AppUtil.shortenFileName(AppUtil.getFileNameFromUri(activity, uri)));
                        dialogBind.fileIc.setVisibility(View.GONE);
                        dialogBind.fileLoading.setVisibility(View.VISIBLE);
                        // The picker row is disabled so no second file can be picked while this
                        // upload runs.
                        dialogBind.fileWrapper.setEnabled(false);
                    }
                    uploadFile(uri);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    // A stream failure only prints the trace and shows the localised error toast.
                    AppUtil.showToast(context, appTexts.getError());
                }
            }
        }
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
    }

    /**
     * Uploads the picked file for the current user. On success the returned URL goes into fileVal,
     * where submit picks it up, and the row stays disabled until the delete button clears it. On
     * error the message is toasted and the row returns to its select-file state.
     */
    private void uploadFile(Uri uri) {
        onlineDAO.uploadFile(offlineDAO.getUserId(), AppUtil.getFileFromUri(activity, uri), new OnlineDAO.UploadListener() {
            @Override
            public void onSuccess(String downloadUrl) {
                if (dialogBind != null) {
                    dialogBind.fileVal.setText(downloadUrl);
                    dialogBind.fileUploadCheck.setVisibility(View.VISIBLE);
                    dialogBind.fileDelete.setVisibility(View.VISIBLE);
                    dialogBind.fileLoading.setVisibility(View.GONE);
                    dialogBind.fileWrapper.setEnabled(false);
                }
            }

            @Override
            public void onError9(SimpleError myError) {
                myError.getErrorMessage();
                AppUtil.showToast(context, myError.getErrorMessage());
                if (dialogBind != null) {
                    dialogBind.fileUploadCheck.setVisibility(View.GONE);
                    dialogBind.fileLoading.setVisibility(View.GONE);
                    dialogBind.fileText.setText(appTexts.getSelectFile());
                    dialogBind.fileIc.setVisibility(View.VISIBLE);
                    dialogBind.fileWrapper.setEnabled(true);
                    dialogBind.fileTextWrapper.setGravity(Gravity.START);
                }
            }
        });
    }

    /** Answer of the ticket's replies request (Vb kind 7). */
    public interface RepliesCallback {
        void onError(SimpleError error);

        void onSuccess(List<TicketReply> replies);
    }

    /** Answer of the ticket request (CallbackAdapter variant 8); a failure carries no detail. */
    public interface TicketShowListener {
        void onError();

        void onSuccess(Ticket ticket);
    }

    /**
     * Submit click of the reply dialog; TicketReplySender reaches the screen and the open dialog
     * through it once the reply is encrypted.
     */
    public abstract static class SubmitReplyListener extends ClickAction {
        public final TicketShowActivity ticketActivity;
        public final Dialog dialog;

        public SubmitReplyListener(TicketShowActivity ticketActivity, Dialog dialog) {
            this.ticketActivity = ticketActivity;
            this.dialog = dialog;
        }
    }

    /** Loads the replies again, after a reply was sent. */
    public static void loadTicketReplies(TicketShowActivity activity) {
        // GetTicketReplies is private; this static bridge lets code outside the class rerun it,
        // and refreshTicket below does the same for GetSingleTicket.
        activity.GetTicketReplies();
    }

    /** Loads the ticket again (status and bottom bar), after a reply or a close. */
    public static void refreshTicket(TicketShowActivity activity) {
        activity.GetSingleTicket();
    }

    @Override
    public void onDestroy() {
        // offlineDAO is closed here. Network callbacks can still arrive afterwards, which is why
        // they test isDestroyed before touching views.
        super.onDestroy();
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }
}
