/*
 * Shows a quiz's result screen: the grade, a pass or fail status, the minimum grade to pass, the
 * best attempt and a chart of attempts, with an optional confetti celebration. onCreate settles
 * the dark-theme preferences and window settings, inflates the binding, copies the launching
 * Intent's extras into fields, and styles the action bar and fixed texts. It then creates an
 * OnlineDAO whose onComplete callback builds the string parser, and only after that fills in the
 * score and the chart. Answers come either from the Intent (saveResultOnServer 1) or from the
 * local database by quiz id. Every grade shown on screen passes through GetHumanFriendlyGrade.
 */
package ir.almelix.mpapp.activities;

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
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityQuizResultBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.QuizCustomGrade;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.quizitems.UserAnswersItem;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.AbstractChartView;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class QuizResultsActivity extends AppCompatActivity {

    /**
     * Same object as this, kept so helper calls and anonymous listeners can pass the activity
     * without qualifying this.
     */
    AppCompatActivity activity;

    Context context;
    LayoutInflater inflater;

    /**
     * Decides the light or dark palette used by every styling call. It is set in onCreate before
     * any view is styled, and the OS night-mode check there may overwrite it.
     */
    boolean isDark;

    AppConfig appConfig;
    RootConfig rootConfig;
    AppText appTexts;
    OfflineDAO offlineDAO;
    SharedPrefDAO sharedPrefDAO;
    NativeStringParser stringParser;
    FontHolder fontHolder;
    /**
     * Created at the end of onCreate. Its onComplete callback is the only place where stringParser
     * is built and where the score and chart are filled in.
     */
    OnlineDAO onlineDAO;

    /**
     * Filled from Intent extras by GetIntentData. Each one falls back to an empty string when its
     * extra is absent, so the later trim() and equals() calls have a value to work on.
     */
    String title, quizKey, allUserAnswers, newUserAnswer, customGrade, gradeType;
    /**
     * saveResultOnServer equal to 1 makes answers come from the Intent strings; any other value
     * makes them come from the local database by quizId. userCanSeeOwnResult defaults to 1, so
     * results are hidden only when the caller passes 0.
     */
    int quizId, saveResultOnServer, userCanSeeOwnResult, minGradeToPass,negativeMark;

    ActivityQuizResultBinding bind;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme and window setup below runs before setContentView, so the inflated layout
        // already reflects the chosen direction and flags.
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

        // Apply the app's start theme unless the user changed it
        SharedPrefDAO themePrefs = StyleHelper.wrapWindow(activity, activity);
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        // The start-theme setting is applied only while the stored DarkThemeChangedByUser value is
        // empty or "0"; after any other value is stored, this whole block is skipped.
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // The two depend_on_device options act the same on API 29 and above, where the
            // night_mode string resource is compared to "night". They differ only on older APIs,
            // where "but_yes" calls k() and "but_no" stores DarkTheme as "0".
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
        // Read only after the start-theme block has written its preferences. The OS check below
        // can still replace it.
        isDark = sharedPrefDAO.g();

        // Follow the device night mode when the theme depends on the OS
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // On API 29 and above, a non-empty DarkThemeByOS other than "0" makes the current
        // night_mode resource win. DarkTheme is rewritten to "1" or "0" and isDark follows it,
        // overriding the value just read.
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

        // Status bar and navigation bar colors
        SharedPrefDAO windowPrefs = new SharedPrefDAO(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // The windowPrefs.g() test comes first, so NotificationbarLightMode is consulted only when
        // that test is false. Light mode sets dark status-bar icons on a white bar.
        if (windowPrefs.g()) {
            SwitchDelegate.applyLightStatusBar(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StyleHelper.applyStatusBarStyle(insetsController, false, appConfig, window);
        }
        // From API 27, the navigation bar gets the same three-way choice as the status bar,
        // including the light-icon appearance. Below 27 only a colour is set, and light mode uses
        // the grey #E3E3E3 instead of white.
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

        // Apply Prohibit Taking Any Screenshot From Device
        if (SwitchDelegate.isScreenshotPrevented(appConfig ,"1")) {
            // FLAG_SECURE stops screenshots and screen recording of this window. Clearing it in
            // the else branch makes the window state match the config either way.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Apply Prohibit Screen Off
        if (windowPrefs.i())
        {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        else
        {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // An unknown or empty orientation value falls to the default branch, which behaves exactly
        // like "full_user".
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
        // Only the exact string "rtl" selects direction 1; every other value, including empty,
        // selects 0.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            StyleHelper.setLayoutDirection2(activity, 1);
        } else {
            StyleHelper.setLayoutDirection2(activity, 0);
        }
        // The binding has to exist before GetIntentData, because its "timeup" dialog and every
        // later step use bind.root and the bound views.
        bind = ActivityQuizResultBinding.inflate(getLayoutInflater());
        View viewRoot = bind.getRoot();
        setContentView(viewRoot);


        // Order matters: the Intent fields must be read before the action bar and fixed texts are
        // styled, since SetBackgroundAndColors formats minGradeToPass with gradeType and
        // customGrade.
        GetIntentData();
        CreateActionBar();
        SetBackgroundAndColors();

        // Online Services:
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                // SetScoreAndData and ShowChart both pass stringParser to isQuizKeyEmpty and
                // calculateQuizPercentage, so it must be built before either of them runs.
                stringParser = new NativeStringParser(activity, onlineDAO);
                SetScoreAndData();
                ShowChart();
            }

            @Override
            public void onError(String err) {
                AppUtil.showSnackbar(appConfig, activity, bind.root, err);
            }
        });

    }


    /**
     * Resets every field to its default first, so an extra missing from the Intent leaves a known
     * value and nothing from an earlier call survives. Then each present extra overwrites its
     * field.
     */
    private void GetIntentData() {
        quizId = 0;
        title = "";
        quizKey = "";
        allUserAnswers = "";
        newUserAnswer = "";
        saveResultOnServer = 0;
        userCanSeeOwnResult = 1;
        minGradeToPass = 0;
        negativeMark = 0;
        gradeType = "";
        customGrade = "";
        Intent intent = getIntent();
        if (intent.hasExtra("quizId")) {
            quizId = intent.getIntExtra("quizId", 0);
        }
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
        }
        if (intent.hasExtra("quizKey")) {
            quizKey = intent.getStringExtra("quizKey");
        }
        if (intent.hasExtra("allUserAnswers")) {
            allUserAnswers = intent.getStringExtra("allUserAnswers");
        }
        if (intent.hasExtra("newUserAnswer")) {
            newUserAnswer = intent.getStringExtra("newUserAnswer");
        }
        if (intent.hasExtra("minGradeToPass")) {
            minGradeToPass = intent.getIntExtra("minGradeToPass", 0);
        }
        if (intent.hasExtra("negativeMark")) {
            negativeMark = intent.getIntExtra("negativeMark", 0);
        }
        if (intent.hasExtra("gradeType")) {
            gradeType = intent.getStringExtra("gradeType");
        }
        if (intent.hasExtra("customGrade")) {
            customGrade = intent.getStringExtra("customGrade");
        }
        if (intent.hasExtra("saveResultOnServer")) {
            saveResultOnServer = intent.getIntExtra("saveResultOnServer", 0);
        }
        if (intent.hasExtra("userCanSeeOwnResult")) {
            userCanSeeOwnResult = intent.getIntExtra("userCanSeeOwnResult", 1);
        }
        // Only the presence of "timeup" matters; its value is never read. The dialog opens on top
        // of the results screen while the grade is still being computed.
        if (intent.hasExtra("timeup")) {
            new DialogBuilder(bind.root, activity, rootConfig, offlineDAO).showMessageDialog(appTexts.getQuizTimeUp(), "", true);
        }
    }

    /**
     * applyActionBarStyle runs first, and the background colour set right after it decides the
     * bar's final colour: the dark action-bar colour when isDark, the normal action-bar colour
     * otherwise.
     */
    private void CreateActionBar() {
        bind.actionbarTitle.setText(appTexts.getShowQuizResults());
        AppUtil.applyActionBarStyle(context ,appConfig , fontHolder ,isDark ,bind.backIcon , bind.actionbarTitle , bind.actionbar);
        if (isDark) {
            bind.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
        } else {
            bind.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
        }
        bind.backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                QuizResultsActivity.this.finish();
            }
        });
    }

    /**
     * Turns a 0 to 100 percentage into display text. The starting value is grade plus " %" (75
     * becomes "75 %"), and that value is returned unchanged when custom-grade JSON is empty or
     * invalid, or the type is unknown. Each failure also shows a snackbar, so one bad setting can
     * show it several times: once for the minimum grade, once for the score and once for the best
     * result.
     */
    private String GetHumanFriendlyGrade(String customGradeRaw, String gradeTypeRaw, int grade) {
        String gradeStr = grade + " %";
        // Only the type is trimmed. The custom-grade JSON is checked for blankness with trim() but
        // parsed as given.
        String gradeType = gradeTypeRaw.trim();
        BigDecimal finalGradeBiggy;
        // "iran" maps the percentage onto a 0 to 20 scale. For 87: 87 / 5 = 17.4, and new
        // BigDecimal(17.4) holds the double's exact binary value, a long digit string, so it is
        // scaled to two places with HALF_EVEN, giving "17.40". For 85 the result is 17.0, whose
        // BigDecimal prints as "17".
        if (gradeType.equals("iran")) {
            double faGrade = grade / 5.00;
            BigDecimal faGradeBiggy = new BigDecimal(faGrade);
            if (AppUtil.hasFraction(faGradeBiggy)) {
                finalGradeBiggy = faGradeBiggy.setScale(2, BigDecimal.ROUND_HALF_EVEN);
            } else {
                finalGradeBiggy = faGradeBiggy;
            }
            gradeStr = AppUtil.formatIranGrade(appConfig, finalGradeBiggy.toString());
        } else if (gradeType.equals("universal")) {
            gradeStr = AppUtil.formatUniversalGrade(appConfig, grade);
        } else if (gradeType.equals("custom")) {

            if (customGradeRaw != null && !customGradeRaw.trim().equals("")) {
                // Parsing and grade lookup share one try, so an exception from either one ends in
                // the wrong-JSON snackbar, and the "N %" text is returned.
                try {
                    List<QuizCustomGrade> customGradesList = QuizCustomGrade.fromJsonArray(customGradeRaw);
                    gradeStr = AppUtil.getCustomGrade(customGradesList, grade);
                } catch (Exception e) {
                    String err = "Quiz Custom Grade has Wrong Json!";
                    AppUtil.showSnackbar(appConfig, activity, bind.root, err);
                }
            } else {
                String err = "Quiz Custom Grade Is Empty!";
                AppUtil.showSnackbar(appConfig, activity, bind.root, err);
            }
        } else {
            String err = "Quiz Grade Type is Not Supported [" + gradeType + "]";
            AppUtil.showSnackbar(appConfig, activity, bind.root, err);
        }

        return gradeStr;
    }

    /**
     * Styles the fixed views and sets texts that do not depend on the answers. Score-dependent
     * views are left empty or hidden so that SetScoreAndData can fill or reveal them later.
     */
    private void SetBackgroundAndColors() {

        // Activity:
        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getQuizActivityResultsBackgroundColor(), 4));

        // Quiz Title:
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.quizTitle);
        StyleHelper.setTextViewColor(appConfig, activity, isDark, 5,bind.quizTitle);
        bind.quizTitle.setText(title);

        // Your Score:
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.yourScore);
        StyleHelper.setTextViewColor(appConfig, activity, isDark, 4,bind.yourScore);
        bind.yourScore.setText(appTexts.getYourScore());

        // Score:
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.score);
        StyleHelper.setTextViewColor(appConfig, activity, isDark, 4,bind.score);
        // Left blank on purpose, because the score is known only after the online callback
        // completes.
        bind.score.setText("");

        // There is no Result Yet:
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.thereIsNoResultYet);
        StyleHelper.setTextViewColor(appConfig, activity, isDark, 5,bind.thereIsNoResultYet);
        bind.thereIsNoResultYet.setText(appTexts.getQuizResultsAreNotAvailableYet());
        // Hidden by default. SetScoreAndData shows it only when there is no quiz key or the user
        // may not see results.
        bind.thereIsNoResultYet.setVisibility(View.GONE);

        // Result Table:
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.resultTableBestResultText);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.resultTableMinPercentText);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.resultTableYourStatusText);

        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.resultTableBestResultData);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.resultTableMinPercentData);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.resultTableYourStatusData);

        StyleHelper.setTextViewColor(appConfig, activity ,isDark , 4 , bind.resultTableBestResultText);
        StyleHelper.setTextViewColor(appConfig, activity ,isDark ,4,  bind.resultTableMinPercentText);
        StyleHelper.setTextViewColor(appConfig, activity ,isDark ,4,  bind.resultTableYourStatusText);

        StyleHelper.setTextViewColor(appConfig, activity ,isDark ,4, bind.resultTableBestResultData);
        StyleHelper.setTextViewColor(appConfig, activity ,isDark ,4,  bind.resultTableMinPercentData);
        StyleHelper.setTextViewColor(appConfig, activity ,isDark ,4,  bind.resultTableYourStatusData);

        bind.resultTableBestResultText.setText(appTexts.getYourBestResult());
        bind.resultTableMinPercentText.setText(appTexts.getMinimumGradeToPassTheExam());
        bind.resultTableYourStatusText.setText(appTexts.getYourQuizStatus());

        // The minimum grade is formatted the same way as the score. With gradeType "iran" and
        // minGradeToPass 50, this shows "10" as formatted by formatIranGrade.
        bind.resultTableMinPercentData.setText(GetHumanFriendlyGrade(customGrade ,gradeType , minGradeToPass));

        // Great Result Background:
        GradientDrawable gradient = new GradientDrawable();
        gradient.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
        gradient.setColor(AppUtil.getThemedBackgroundColor(appConfig, activity, isDark, appConfig.getAppEnvironmentBoxesBackgroundColor(), 2));
        bind.greatResultLayout.setBackground(gradient);
        // Hidden here. GreatResultHandler shows it only when the grade qualifies.
        bind.greatResultLayout.setVisibility(View.GONE);

        // chart text:
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.yourResultsChart);
        StyleHelper.setTextViewColor(appConfig, activity, isDark, 4,bind.yourResultsChart);
        bind.yourResultsChart.setText(appTexts.getYourScoresChart());

        // Great Result:
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, bind.greatResultCongratulations);
        StyleHelper.setTextViewColor(appConfig, activity, isDark, 5,bind.greatResultCongratulations);
        bind.greatResultCongratulations.setText(appTexts.getCangrulations());

        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.greatResultExplain);
        StyleHelper.setTextViewColor(appConfig, activity, isDark, 4,bind.greatResultExplain);
        bind.greatResultExplain.setText(appTexts.getYouGotAGreatResults());

        // Great Result Btn
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.confirmBtnText);
        SwitchDelegate.setButtonTextColor(appConfig, bind.confirmBtnText);
        bind.confirmBtnText.setText(appTexts.getConfirmAndReturn());
        bind.confirmBtnCard.setRadius(StyleHelper.getCardRadiusPx(appConfig));
        StyleHelper.setCardColor(appConfig, bind.confirmBtnCard);

        // Show Great Result Icon or Image:
        if (!appConfig.getQuizCelebrateImgIconUrl().trim().equals("")) {
            bind.greatResultIcon.setVisibility(View.GONE);
            bind.greatResultImg.setVisibility(View.VISIBLE);
            AppUtil.loadImage(context, appConfig.getQuizCelebrateImgIconUrl(), bind.greatResultImg, appConfig, isDark);
        } else {
            bind.greatResultIcon.setVisibility(View.VISIBLE);
            bind.greatResultImg.setVisibility(View.GONE);

            bind.greatResultIcon.setIcon(AppUtil.getIconFromCode(appConfig.getQuizCelebrateIconCode()));
            bind.greatResultIcon.setColorFilter(AppUtil.parseColor(appConfig.getQuizCelebrateIconColor()), PorterDuff.Mode.SRC_IN);
        }

        // Great Result Btn Action
        bind.confirmBtnCard.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                QuizResultsActivity.this.finish();
            }
        });

    }

    /**
     * Either hides every result-related view and shows the "not available yet" text, or computes
     * one grade and shows it with its pass or fail status. Which answers are graded depends on
     * saveResultOnServer and on whether newUserAnswer is blank.
     */
    private void SetScoreAndData() {
        // An empty quiz key or userCanSeeOwnResult 0 hides the score, status and best-result rows.
        // ShowChart repeats this same test on its own.
        if (AppUtil.isQuizKeyEmpty(stringParser, quizKey) || userCanSeeOwnResult == 0) {
            bind.yourScore.setVisibility(View.GONE);
            bind.score.setVisibility(View.GONE);
            bind.greatResultLayout.setVisibility(View.GONE);

            bind.yourResultsChart.setVisibility(View.GONE);
            bind.chart.setVisibility(View.GONE);

            bind.thereIsNoResultYet.setVisibility(View.VISIBLE);

            bind.resultTableYourStatusText.setVisibility(View.GONE);
            bind.resultTableYourStatusData.setVisibility(View.GONE);

            bind.resultTableBestResultText.setVisibility(View.GONE);
            bind.resultTableBestResultData.setVisibility(View.GONE);
            return;
        }

        if (saveResultOnServer == 1) {
            if (newUserAnswer.trim().equals("")) {
                // No new User Answers From Exam. User Just See His Previous Answers
                List<UserAnswersItem> allAnswers = UserAnswersItem.fromJsonArray(allUserAnswers);
                // After reversal, the element at size - 1 is the one that came first in the JSON
                // array. With a single entry there is nothing to reverse, and index 0 is used.
                if (allAnswers.size() > 1) {
                    Collections.reverse(allAnswers);
                }
                int quizUserLastResultIndex = allAnswers.size() - 1;
                // An empty JSON array gives index -1, so only a snackbar appears and the score
                // stays blank.
                if (quizUserLastResultIndex < 0) {
                    String err = "User Answer Not Found";
                    AppUtil.showSnackbar(appConfig, activity, bind.root, err);
                    return;
                }

                // Stored attempts hold an encoded key string that must go through
                // stringParser.decrypt before it parses as a QuizKeyModel list. newUserAnswer in
                // the other branch is parsed directly.
                String quizUserLastResultKeys = stringParser.decrypt(allAnswers.get(quizUserLastResultIndex).getUserAnswerKey());
                List<QuizKeyModel> userAnswers = QuizKeyModel.fromJsonArray(quizUserLastResultKeys);
                int grade = AppUtil.calculateQuizPercentage(negativeMark ,stringParser,quizKey, userAnswers);
                String gradeStr = GetHumanFriendlyGrade(customGrade, gradeType, grade);
                bind.score.setText(gradeStr);

                // The comparison includes the boundary: with minGradeToPass 50, a grade of exactly
                // 50 passes. With the default 0, any grade of 0 or more passes.
                if (grade >= minGradeToPass) {
                    bind.resultTableYourStatusData.setText(appTexts.getQuizPassed());
                } else {
                    bind.resultTableYourStatusData.setText(appTexts.getQuizFailed());
                }
                GreatResultHandler(grade);
            } else {
                // There is a new User Answers From Exam. We just Show Result
                List<QuizKeyModel> userAnswers = QuizKeyModel.fromJsonArray(newUserAnswer);
                int grade = AppUtil.calculateQuizPercentage(negativeMark ,stringParser,quizKey, userAnswers);
                String gradeStr = GetHumanFriendlyGrade(customGrade, gradeType, grade);
                bind.score.setText(gradeStr);

                if (grade >= minGradeToPass) {
                    bind.resultTableYourStatusData.setText(appTexts.getQuizPassed());
                } else {
                    bind.resultTableYourStatusData.setText(appTexts.getQuizFailed());
                }
                GreatResultHandler(grade);
            }
        } else {
            // Local mode reads the saved answers for quizId from the database. A null result stops
            // here, leaving the score and status empty.
            List<QuizKeyModel> userAnswers = offlineDAO.getQuizAnswers(quizId);
            if (userAnswers == null) {
                String err = "User Answer Not Found In DataBase";
                AppUtil.showSnackbar(appConfig, activity, bind.root, err);
                return;
            }
            int grade = AppUtil.calculateQuizPercentage(negativeMark ,stringParser,quizKey, userAnswers);
            String gradeStr = GetHumanFriendlyGrade(customGrade, gradeType, grade);
            bind.score.setText(gradeStr);

            if (grade >= minGradeToPass) {
                bind.resultTableYourStatusData.setText(appTexts.getQuizPassed());
            } else {
                bind.resultTableYourStatusData.setText(appTexts.getQuizFailed());
            }
            GreatResultHandler(grade);
        }
    }

    /**
     * Hides the celebration box first, so it never stays visible from an earlier call when the
     * grade no longer qualifies.
     */
    private void GreatResultHandler(int grade) {
        bind.greatResultLayout.setVisibility(View.GONE);
        // Show Great result if conditions match
        if (appConfig.getQuizCelebrateActive().trim().equals("0")) {
            return;
        }

        // The threshold is the configured percent parsed through parseIntOrDefault with 99. With a
        // threshold of 90, a grade of 92 shows the box and starts confetti, while 89 does not.
        if (grade >= AppUtil.parseIntOrDefault(99, appConfig.getQuizCelebrateMinGreatResultPercent())) {
            bind.greatResultLayout.setVisibility(View.VISIBLE);

            // Type "0" streams confetti from the top; every other value, including empty, uses the
            // centre burst.
            if (appConfig.getQuizCelebrateType().equals("0")) {
                CelebrateStreamFromTop();
            } else {
                CelebrateBurstCenter();
            }

        }
    }

    //  Show Chart
    private void ShowChart() {

        if (AppUtil.isQuizKeyEmpty(stringParser, quizKey) || userCanSeeOwnResult == 0) {

            bind.yourResultsChart.setVisibility(View.GONE);
            bind.chart.setVisibility(View.GONE);

            bind.resultTableBestResultText.setVisibility(View.GONE);
            bind.resultTableBestResultData.setVisibility(View.GONE);
            return;
        }

        List<List<QuizKeyModel>> allAnswers = new ArrayList<>();

        // In server mode, stored attempts are reversed, decrypted and parsed, and a non-empty
        // newUserAnswer is appended last, so the newest attempt ends up at the highest index.
        if (saveResultOnServer == 1) {
            try {

                List<UserAnswersItem> userAnswers = UserAnswersItem.fromJsonArray(allUserAnswers);
                //user answers in json:
                if (userAnswers.size() > 1) {
                    Collections.reverse(userAnswers);
                }
                for (int i = 0; i < userAnswers.size(); i++) {
                    String result = userAnswers.get(i).getUserAnswerKey();
                    String decryptedResult = stringParser.decrypt(result);
                    List<QuizKeyModel> QuizResultLast = QuizKeyModel.fromJsonArray(decryptedResult);
                    allAnswers.add(QuizResultLast);
                }
                if (!newUserAnswer.equals("")) {
                    allAnswers.add(QuizKeyModel.fromJsonArray(newUserAnswer));
                }

            } catch (Exception ex) {
                String err = "Wrong User Answers From Server";
                AppUtil.showSnackbar(appConfig, activity, bind.root, err);
                return;
            }

        } else {
            // Local mode takes all attempts saved for quizId from the database without decrypting
            // them.
            allAnswers.addAll(offlineDAO.getQuizAttempts(quizId));
        }

        // show chart if conditions match
        if (allAnswers.size() > 1) {

            bind.yourResultsChart.setVisibility(View.VISIBLE);
            bind.chart.setVisibility(View.VISIBLE);

            bind.resultTableBestResultText.setVisibility(View.VISIBLE);
            bind.resultTableBestResultData.setVisibility(View.VISIBLE);

            // Touch interaction is off, so the chart only displays. Horizontal container scrolling
            // lets the surrounding layout still react to horizontal swipes.
            bind.chart.setInteractive(false);
            AbstractChartView chartView = bind.chart;
            chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

            Line line = new Line();
            line.setColor(AppUtil.parseColor(appConfig.getQuizShowResultChartColor()));
            // The points use a darker shade of the configured line colour so they stand out from
            // the filled line.
            line.setPointColor(ChartUtils.darkenColor(line.getColor()));
            line.setCubic(true);
            line.setFilled(true);
            line.setHasLabels(true);
            line.setStrokeWidth(3);
            List<PointValue> points = new ArrayList<>();
            // Starts below any real percentage, so the first non-null attempt always replaces it.
            // If every entry were null, -100 would be passed to the formatter.
            int best = -100;
            for (int i = 0; i < allAnswers.size(); i++) {
                List<QuizKeyModel> singleResult = allAnswers.get(i);
                // Null attempts are skipped without a point, but x stays the list index, so later
                // points keep their positions and a gap appears on the axis.
                if (singleResult != null) {
                    int currentGrade = AppUtil.calculateQuizPercentage(negativeMark ,stringParser,quizKey, singleResult);
                    // With >=, ties keep the same value. For grades 60, 80 and 80, best ends at
                    // 80.
                    if (currentGrade >= best) {
                        best = currentGrade;
                    }
                    // With "iran", y values use the 0 to 20 scale from GetHumanFriendlyGrade. For
                    // grades 60 and 80, the points are (0, 12.0) and (1, 16.0); other grade types
                    // plot the raw percentage.
                    if (gradeType.trim().equals("iran")) {
                        double iranGrade = currentGrade / 5.00;
                        BigDecimal gradeBiggy = new BigDecimal(iranGrade);
                        if (AppUtil.hasFraction(gradeBiggy)) {
                            BigDecimal finalGradeBiggy = gradeBiggy.setScale(2, BigDecimal.ROUND_HALF_EVEN);
                            points.add(new PointValue(i, finalGradeBiggy.floatValue()));
                        }
                        else {
                            points.add(new PointValue(i, gradeBiggy.floatValue()));
                        }
                    } else {
                        points.add(new PointValue(i, currentGrade));
                    }
                }
            }
            String bestGrade = GetHumanFriendlyGrade(customGrade, gradeType, best);
            bind.resultTableBestResultData.setText(bestGrade);

            line.setValues(points);

            List<Line> lines = new ArrayList<>();
            lines.add(line);

            LineChartData data = new LineChartData();
            data.setLines(lines);

            Axis pointsAxis = new Axis();
            pointsAxis.setAutoGenerated(false);
            pointsAxis.setHasLines(true);
            pointsAxis.setLineColor(ContextCompat.getColor(context, R.color.chart_line_colors));
            pointsAxis.setTextColor(ContextCompat.getColor(context, R.color.chart_line_colors));
            pointsAxis.setAutoGenerated(true);

            data.setAxisXBottom(pointsAxis);

            bind.chart.setLineChartData(data);

        } else {
            bind.yourResultsChart.setVisibility(View.GONE);
            bind.chart.setVisibility(View.GONE);

            bind.resultTableBestResultText.setVisibility(View.GONE);
            bind.resultTableBestResultData.setVisibility(View.GONE);
        }
        // Turning the chart off hides only the heading and chart. The best-result row set above
        // stays visible.
        if (appConfig.getQuizShowResultChart().trim().equals("0")) {

            bind.yourResultsChart.setVisibility(View.GONE);
            bind.chart.setVisibility(View.GONE);
        }
    }


    // It rains Confetti From Top
    private void CelebrateStreamFromTop() {
        // Five colour resources are picked by theme; the burst variant builds the same list.
        final List<Integer> colors = new ArrayList<>();
        if (!isDark) {
            TaggedDispatcher.addColor(context, R.color.celebration_light_1, colors);
            TaggedDispatcher.addColor(context, R.color.celebration_light_2, colors);
            TaggedDispatcher.addColor(context, R.color.celebration_light_3, colors);
            TaggedDispatcher.addColor(context, R.color.celebration_light_4, colors);
            TaggedDispatcher.addColor(context, R.color.celebration_light_5, colors);
        } else {
            TaggedDispatcher.addColor(context, R.color.celebration_dark_1, colors);
            TaggedDispatcher.addColor(context, R.color.celebration_dark_2, colors);
            TaggedDispatcher.addColor(context, R.color.celebration_dark_3, colors);
            TaggedDispatcher.addColor(context, R.color.celebration_dark_4, colors);
            TaggedDispatcher.addColor(context, R.color.celebration_dark_5, colors);
        }

        // The start is posted to the confetti view so it runs from its message queue once the view
        // is laid out, because the emitter's position depends on the view's width.
        bind.konfetti.post(() -> runStreamFromTop(colors));
    }

    // It rains Confetti From Top
    private void runStreamFromTop(List<Integer> colors) {
        KonfettiView konfettiView = bind.konfetti;
        ParticleSystem party = new ParticleSystem(konfettiView);
        party.addColors(colors);
        // Directions cover 0 to 359 degrees with speeds from 1 to 5. Particles fade out and last
        // at most 4000 ms, so they linger after the 2500 ms stream ends.
        party.setDirection(0.0, 359.0);

        party.setSpeed(1f, 5f);

        party.setFadeOutEnabled(true);
        party.setTimeToLive(4000L);
        party.addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE);
        party.addSizes(new Size(10, 8f), new Size(12, 10f));

        Float position_min_x = -50F;
        Float position_min_y = -50F;
        Float position_max_x = (float) (bind.konfetti.getWidth() + 50);
        Float position_max_y = -50F;
        party.setPosition(position_min_x, position_max_x, position_min_y, position_max_y);

        // 120 particles a second (one every 1/120 s) for 2500 ms, with no cap on their number.
        party.streamFor(120, 2500L);
    }

    // Confetti bursts from the center of the screen
    private void CelebrateBurstCenter() {
        final List<Integer> colors = new ArrayList<>();
        if (!isDark) {
            TaggedDispatcher.addColor(context, R.color.celebration_light_1, colors);
            TaggedDispatcher.addColor(context, R.color.celebration_light_2, colors);
            TaggedDispatcher.addColor(context, R.color.celebration_light_3, colors);
            TaggedDispatcher.addColor(context, R.color.celebration_light_4, colors);
            TaggedDispatcher.addColor(context, R.color.celebration_light_5, colors);
        } else {
            TaggedDispatcher.addColor(context, R.color.celebration_dark_1, colors);
            TaggedDispatcher.addColor(context, R.color.celebration_dark_2, colors);
            TaggedDispatcher.addColor(context, R.color.celebration_dark_3, colors);
            TaggedDispatcher.addColor(context, R.color.celebration_dark_4, colors);
            TaggedDispatcher.addColor(context, R.color.celebration_dark_5, colors);
        }

        // Posted for the same reason as the stream: the burst point is computed from the view's
        // width and height.
        bind.konfetti.post(() -> runBurstCenter(colors));
    }

    /**
     * Emits 300 particles at once from a single point at half the width and one third of the
     * height. A 1080 by 1920 view gives the point (540, 640).
     */
    private void runBurstCenter(List<Integer> colors) {
        KonfettiView konfettiView = bind.konfetti;
        ParticleSystem party = new ParticleSystem(konfettiView);
        party.addColors(colors);
        party.setDirection(0.0, 359.0);

        party.setSpeed(1f, 5f);

        party.setFadeOutEnabled(true);
        party.setTimeToLive(4000L);
        party.addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE);
        party.addSizes(new Size(10, 8f), new Size(12, 10f));

        float position_x = bind.konfetti.getWidth() / 2F;
        float position_y = bind.konfetti.getHeight() / 3F;
        party.setPosition(position_x, position_y);

        party.burst(300);
    }

    /**
     * Runs super.onDestroy first, then empties the confetti view's active particle systems and
     * closes offlineDAO. Both are null-checked before use.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clear remaining confetti particles
        if (bind.konfetti != null) {
            bind.konfetti.getActiveSystems().clear();
        }
        if (offlineDAO != null)
        {
            offlineDAO.close();
        }
    }
}
