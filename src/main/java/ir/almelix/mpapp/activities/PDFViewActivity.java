/*
 * Shows a PDF whose address arrives in the launching intent's "url" extra, downloading it once and
 * opening a local copy on later visits. onCreate first writes default theme preferences and
 * applies status bar, navigation bar, window flags, orientation and layout direction from the
 * stored app configuration. It then inflates the binding and runs four steps in a fixed order:
 * derive the local file name, style the views, open the cached file or start a download, and wire
 * the retry button. A download lands in a TEMP folder under the app's files directory; when it
 * completes, the file is copied into a pdf folder, the temp copy is deleted and a pager adapter is
 * built from the copy. The fields fileName, downloadId and pdfAdapter are shared by these steps
 * and by onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityPdfViewBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.Aj;
import ir.tapsell.plus.F8;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.Rh;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.S9;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.MessageFormatter;
import ir.tapsell.plus.Xh;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.d9;
import ir.tapsell.plus.da;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.f9;
import ir.tapsell.plus.n8;
import ir.tapsell.plus.o8;
import ir.tapsell.plus.pm;
import ir.tapsell.plus.sj;
import ir.tapsell.plus.SharedPrefDAO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

public class PDFViewActivity extends AppCompatActivity {

    /**
     * Opened in onCreate to read the root configuration and closed in onDestroy.
     */
    OfflineDAO offlineDAO;
    SharedPrefDAO sharedPrefDAO;
    RootConfig rootConfig;
    AppConfig appConfig;
    /**
     * Download address taken from the intent; set to empty before the extra is read, and its
     * spaces are rewritten as %20 on the field itself before a download starts.
     */
    String pdf_url;
    /**
     * Id returned when the download is started; it stays 0 when the file was already cached, and
     * CutTempFile and onDestroy use it to query the download's state.
     */
    int downloadId = 0;
    /**
     * Sanitised name shared by the TEMP download target, the pdf folder copy and the saved page
     * key "PdfPagePos" + fileName.
     */
    String fileName = "";
    /**
     * First read from the pager in ColorsAndBackgroundsHandler, replaced in ShowPDF, and closed in
     * onDestroy when non-null.
     */
    PDFPagerAdapter pdfAdapter;
    AppText appTexts;
    Context context;
    AppCompatActivity activity;
    FontHolder fontHolder;
    LayoutInflater inflater;
    /**
     * Dark flag used by every themed colour lookup; on Android Q and later it is overridden below
     * when the theme follows the OS night mode.
     */
    boolean isDark;
    StringParser stringParser;
    ActivityPdfViewBinding bind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = PDFViewActivity.this;
        offlineDAO = new OfflineDAO(context);
        sharedPrefDAO = new SharedPrefDAO(context);
        fontHolder = new FontHolder(context);
        // appConfig and appTexts come from this root configuration, and the theme, window and view
        // steps below all read them, so they must be set first.
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = getLayoutInflater();
        stringParser = new StringParser();

        // Initialise the dark theme preferences unless the user already chose one
        SharedPrefDAO themePrefs = StyleHelper.wrapWindow(activity, activity);
        String changedByUser = themePrefs.a("DarkThemeChangedByUser");
        // An empty or "0" value means the user never chose a theme; any other value leaves the
        // stored theme preferences as they are.
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // On Android Q and later both depend_on_device options give the same result, following
            // the night_mode resource. Below Q they differ: the _yes option calls k(), while _no
            // stores DarkTheme "0".
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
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
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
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
        // Read after the defaults above have been written; the OS check below may still replace
        // it.
        isDark = sharedPrefDAO.g();
        // Follow the system night mode when the theme depends on the OS
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            // Any DarkThemeByOS value other than empty or "0" means follow the OS. DarkTheme is
            // then rewritten to match the night_mode resource, for example "night" gives DarkTheme
            // "1" and isDark true.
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

        SharedPrefDAO windowPrefs = new SharedPrefDAO(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // When windowPrefs.g() is true the dark bar styling wins. Otherwise a light-mode value of
        // "1" forces a white status bar with dark icons, and any other value uses the configured
        // style.
        if (windowPrefs.g()) {
            SwitchDelegate.applyLightStatusBar(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StyleHelper.applyStatusBarStyle(insetsController, false, appConfig, window);
        }
        // From O_MR1 the insets controller can switch navigation icons to dark, so the light mode
        // sets a white bar. Older versions only get a bar colour, #E3E3E3 in light mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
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
        // FLAG_SECURE is explicitly set or cleared on each creation, so the window always matches
        // the current configuration.
        if (SwitchDelegate.isScreenshotPrevented(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Any value other than the three listed, including "full_user", requests
        // SCREEN_ORIENTATION_FULL_USER.
        switch (appConfig.getOrientationLimit()) {
            case "full_sensor":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case "full_user":
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }
        // Only the exact value "rtl" passes direction 1; everything else passes 0.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            StyleHelper.setLayoutDirection2(activity, 1);
        } else {
            StyleHelper.setLayoutDirection2(activity, 0);
        }

        // The four calls below all read bind, so the binding must exist first.
        // GetPDFDownloadLinkURL must precede StartDownloadPdfAndShowIt so fileName is set.
        // ColorsAndBackgroundsHandler hides the control bar, so it must run before a cached file
        // is shown, because ShowPDF makes that bar visible.
        bind = ActivityPdfViewBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        GetPDFDownloadLinkURL();
        ColorsAndBackgroundsHandler();
        StartDownloadPdfAndShowIt();
        RetryButtonFunctionality();
    }

    /**
     * Either orientation change recreates the activity, so onCreate reruns; a cached copy then
     * reopens from disk and ShowPDF restores the saved page. Other orientation values are ignored.
     */
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                activity.recreate();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                activity.recreate();
                break;
        }
    }

    /**
     * Applies theme colours and fonts and sets the starting states: control bar, error text and
     * retry gone, size text invisible so it keeps its space, and progress at 0.
     */
    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        bind.downloadProgress.getProgressDrawable().setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);
        bind.loading.setIndicator(appConfig.getLoadingModel());
        bind.loading.setIndicatorColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getLoadingColor(), 4));
        // A maximum of 100 matches the integer percentage computed in ProgressChangedUpdateViews.
        bind.downloadProgress.setMax(100);
        bind.downloadProgress.setProgress(0);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.errorText);
        SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 5, bind.errorText);
        bind.controlBar.setVisibility(View.GONE);
        bind.controlBar.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 5));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.pageNumText);
        SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 5, bind.pageNumText);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.pageNumTotalText);
        SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 5, bind.pageNumTotalText);
        bind.upArrow.setColorFilter(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 5), PorterDuff.Mode.SRC_IN);
        bind.downArrow.setColorFilter(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 5), PorterDuff.Mode.SRC_IN);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.sizeText);
        SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 5, bind.sizeText);
        bind.errorText.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the label's space reserved until the first progress
        // update.
        bind.sizeText.setVisibility(View.INVISIBLE);
        {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(StyleHelper.getCardRadiusPx(appConfig));
            TaggedDispatcher.setBackgroundFromConfig(appConfig, drawable);
            bind.retry.setBackground(drawable);
        }
        bind.retry.setText(appTexts.getTryAgain());
        SwitchDelegate.setButtonTextColor(appConfig, bind.retry);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.retry);
        bind.retry.setVisibility(View.GONE);
        // getAdapter may return null at this point; ShowPDF assigns a real adapter later.
        pdfAdapter = (PDFPagerAdapter) bind.pdfViewPager.getAdapter();
    }

    /**
     * Reads the url extra into pdf_url and derives fileName, which keys the cache path, the
     * download target and the saved page position.
     */
    private void GetPDFDownloadLinkURL() {
        Intent data = getIntent();
        pdf_url = "";
        if (data.hasExtra("url")) {
            pdf_url = data.getStringExtra("url");
        } else {
            // finish() only schedules closing; this method carries on and derives a file name from
            // the empty URL.
            AppUtil.showSnackbar(appConfig, activity, bind.root, "There is no URL for download pdf");
            finish();
        }
        // Build a safe local file name from the URL
        String name = pdf_url.contains("/") ? pdf_url.substring(pdf_url.indexOf('/') + 1) : pdf_url;
        name = name.replaceAll(" ", "_")
                .replaceAll("/", "_")
                .replaceAll(Pattern.quote("$"), "_")
                .replaceAll(Pattern.quote("\\"), "_")
                .replaceAll(Pattern.quote("#"), "_")
                .replaceAll(Pattern.quote("<"), "_")
                .replaceAll(Pattern.quote(">"), "_")
                .replaceAll(Pattern.quote("%"), "_")
                .replaceAll(Pattern.quote("!"), "_")
                .replaceAll(Pattern.quote("`"), "_")
                .replaceAll(Pattern.quote("?"), "_")
                .replaceAll(Pattern.quote(":"), "_")
                .replaceAll(Pattern.quote("@"), "_")
                .replaceAll(Pattern.quote("="), "_")
                .replaceAll(Pattern.quote("{"), "_")
                .replaceAll(Pattern.quote("}"), "_")
                .replaceAll(Pattern.quote("&"), "_")
                .replaceAll(Pattern.quote("|"), "_")
                .replaceAll(Pattern.quote("'"), "_")
                .replaceAll(Pattern.quote("+"), "_")
                .replaceAll(Pattern.quote("\""), "_");
        // Names longer than 150 characters keep only their last 149, which preserves the
        // extension. For example, a 200-character name loses its first 51 characters, while a name
        // of exactly 150 stays whole.
        fileName = name.length() > 150 ? name.substring(name.length() - 149) : name;
    }

    /**
     * Retry reruns the full start sequence with the same fileName, so a copy that now exists in
     * the pdf folder opens without a download.
     */
    private void RetryButtonFunctionality() {
        bind.retry.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                StartDownloadPdfAndShowIt();
            }
        });
    }

    /**
     * Switches to the loading state, then either opens the copy in filesDir/pdf or downloads into
     * filesDir/TEMP. The downloader's progress, error and completion callbacks drive the view
     * updates.
     */
    private void StartDownloadPdfAndShowIt() {
        bind.loadingLayout.setVisibility(View.VISIBLE);
        bind.loading.setVisibility(View.VISIBLE);
        bind.downloadProgress.setVisibility(View.VISIBLE);
        bind.pdfViewPager.setVisibility(View.GONE);
        bind.errorText.setVisibility(View.GONE);
        bind.retry.setVisibility(View.GONE);
        bind.sizeText.setVisibility(View.INVISIBLE);
        File file = new File(activity.getFilesDir().toString() + File.separator + "pdf" + File.separator, fileName);
        file.getPath();
        file.getAbsolutePath();
        // Only the file's existence decides that no download is needed; its size or contents are
        // not checked.
        if (file.exists()) {
            bind.loadingLayout.setVisibility(View.GONE);
            bind.loading.setVisibility(View.GONE);
            bind.downloadProgress.setVisibility(View.GONE);
            bind.errorText.setVisibility(View.GONE);
            bind.retry.setVisibility(View.GONE);
            bind.sizeText.setVisibility(View.GONE);
            bind.pdfViewPager.setVisibility(View.VISIBLE);
            ShowPDF(file);
        } else {
            // This path equals TEMPpath plus fileName as given to the request, so the completion
            // handler can locate the downloaded file.
            File tempFile = new File(activity.getFilesDir().toString() + File.separator + "TEMP" + File.separator, fileName);
            String TEMPpath = activity.getFilesDir().toString() + File.separator + "TEMP";

            // Replacing spaces on the field means a later retry finds none left and passes the URL
            // on unchanged.
            pdf_url = pdf_url.replaceAll(" ", "%20");
            String downloadUrl = AppUtil.prepareUrl(pdf_url);

            // The request gets the prepared URL in a, the TEMP directory in b, fileName in c and
            // sj.MEDIUM in d. request.a() returns the d9 whose callbacks are set next.
            f9 request = new f9();
            request.d = sj.MEDIUM;
            request.a = downloadUrl;
            request.b = TEMPpath;
            request.c = fileName;
            final d9 starter = request.a();
            starter.n = new DownloadStateCallback();
            starter.o = new PauseCallback();
            starter.l = new Xh() {
                @Override
                public void a(Aj progress) {
                    long current = progress.a;
                    long total = progress.b;
                    // progress.a and progress.b are passed on as the current and total byte
                    // counts.
                    ProgressChangedUpdateViews(current, total);
                }
            };

            // The value returned by c() is kept in downloadId. a(S9) routes to the error view, and
            // b() switches to the pager and then moves the TEMP file into the pdf folder.
            downloadId = starter.c(new Rh() {
                @Override
                public void a(S9 result) {
                    ErrorHappenedUpdateViews(result);
                }

                @Override
                public void b() {
                    // The pager is shown before the copy starts; if copying fails, the String
                    // error overload hides it again.
                    OnCompleteViewUpdate();
                    tempFile.getPath();
                    CutTempFile(tempFile.getPath());
                }
            });
        }
    }


    /**
     * 1048576 bytes make one MB here. For example, 5242880 of 10485760 bytes shows 5 and 10 MB and
     * sets the progress to 50. If total is 0 the division gives NaN or infinity, and the int cast
     * turns these into 0 or Integer.MAX_VALUE.
     */
    private void ProgressChangedUpdateViews(long current, long total) {
        double math = (double) current / 1048576;
        double fileSizeInMB = (double) total / 1048576;
        bind.sizeText.setVisibility(View.VISIBLE);
        bind.sizeText.setText(AppUtil.formatTwoDecimals(math) + "MB / " + AppUtil.formatTwoDecimals(fileSizeInMB) + "MB");
        double prog = (double) current / total;
        int percent = (int) (100 * prog);
        bind.downloadProgress.setProgress(percent);
    }

    /**
     * The loading layout stays visible as the frame for the error text and retry button. The
     * message comes from error.e when b is set, otherwise from c when a is set, otherwise from a
     * fixed fallback, and the localised retry prompt is appended on a new line.
     */
    private void ErrorHappenedUpdateViews(S9 error) {
        bind.loadingLayout.setVisibility(View.VISIBLE);
        bind.loading.setVisibility(View.GONE);
        bind.downloadProgress.setVisibility(View.GONE);
        bind.errorText.setVisibility(View.VISIBLE);
        bind.retry.setVisibility(View.VISIBLE);
        bind.pdfViewPager.setVisibility(View.GONE);
        String errorFinal;
        String out = "Unknown PrDownloader Error";
        if (error.b) {
            out = error.e.getMessage();
        } else if (error.a) {
            out = error.c;
        }
        errorFinal = SwitchDelegate.newStringBuilderWith(out, "\n").append(appTexts.getDownloadErrorPleaseTryAgain()).toString();
        bind.errorText.setText(errorFinal);
    }

    /**
     * Used by CutTempFile, whose messages carry a CutError1 or CutError2 prefix; the view states
     * match the S9 overload.
     */
    private void ErrorHappenedUpdateViews(String error) {
        bind.loadingLayout.setVisibility(View.VISIBLE);
        bind.loading.setVisibility(View.GONE);
        bind.downloadProgress.setVisibility(View.GONE);
        bind.errorText.setVisibility(View.VISIBLE);
        bind.retry.setVisibility(View.VISIBLE);
        bind.pdfViewPager.setVisibility(View.GONE);
        String errorFinal = error + "\n" + appTexts.getDownloadErrorPleaseTryAgain();
        bind.errorText.setText(errorFinal);
    }

    /**
     * Progress is set to 100 before the bar is hidden, so a retry starts from a full bar until the
     * first progress update arrives.
     */
    private void OnCompleteViewUpdate() {
        bind.downloadProgress.setProgress(100);
        bind.loadingLayout.setVisibility(View.GONE);
        bind.loading.setVisibility(View.GONE);
        bind.downloadProgress.setVisibility(View.GONE);
        bind.errorText.setVisibility(View.GONE);
        bind.retry.setVisibility(View.GONE);
        bind.pdfViewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the finished download from TEMP to filesDir/pdf/fileName in 1 KB chunks, deletes the
     * temp copy, checks the download by downloadId, and opens the copy. If the temp file is
     * missing, the method does nothing and the views stay as OnCompleteViewUpdate left them.
     */
    private void CutTempFile(String tempFileFullPath) {
        File tempFile = new File(tempFileFullPath);
        if (tempFile.exists()) {
            try {
                InputStream in = new FileInputStream(tempFileFullPath);
                File outDirectory = new File(activity.getFilesDir().toString() + File.separator + "pdf" + File.separator);
                File outFile = new File(activity.getFilesDir().toString() + File.separator + "pdf" + File.separator, fileName);
                if (!outDirectory.exists()) {
                    outDirectory.mkdirs();
                }
                // createNewFile returns false for an existing file, and FileOutputStream then
                // truncates it, so any older copy is overwritten.
                outFile.createNewFile();
                OutputStream out = new FileOutputStream(outFile);
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream, and only len bytes are written because the
                // last chunk can be shorter than 1024.
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.flush();
                out.close();
                // deleting file
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                if (da.r(downloadId) == pm.RUNNING) {
                    da.y(downloadId);
                }
                da.j(downloadId);
                ShowPDF(outFile);
            } catch (FileNotFoundException e) {
                e.getMessage();
                ErrorHappenedUpdateViews("CutError1: " + e.getMessage());
            } catch (Exception e) {
                e.getMessage();
                ErrorHappenedUpdateViews("CutError2: " + e.getMessage());
            }
        }
    }

    /**
     * Called with either the cached copy or a freshly copied file. It builds a new adapter from
     * the path, wires the page counter and arrows, restores the saved page, and makes the page
     * number open a jump dialog.
     */
    private void ShowPDF(File file) {
        pdfAdapter = new PDFPagerAdapter(context, file.getPath());
        bind.pdfViewPager.setAdapter(pdfAdapter);
        // Captured once as final so the listeners below can use it; it does not change after the
        // adapter is set.
        final int pageCount = pdfAdapter.getCount();
        bind.pageNumTotalText.setText(String.valueOf(pageCount));
        bind.pageNumText.setText("1");
        bind.controlBar.setVisibility(View.VISIBLE);
        bind.pdfViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Pager positions start at 0, so the label shows pos + 1 while the raw pos is
                // saved per file.
                int currentPage = pos + 1;
                bind.pageNumText.setText(String.valueOf(currentPage));
                sharedPrefDAO.b("PdfPagePos" + fileName, String.valueOf(pos));
            }
        });
        bind.upArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the first page pos becomes pageCount, one past the last index; ViewPager
                // clamps this to the last page, so the arrow wraps to the end.
                int pos = bind.pdfViewPager.getCurrentItem() - 1;
                if (pos < 0) {
                    pos = pageCount;
                }
                bind.pdfViewPager.setCurrentItem(pos);
            }
        });
        bind.downArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = bind.pdfViewPager.getCurrentItem() + 1;
                // Wraps from the last page back to the first. With 10 pages, index 9 gives pos 10,
                // which resets to 0.
                if (pos >= pageCount) {
                    pos = 0;
                }
                bind.pdfViewPager.setCurrentItem(pos);
            }
        });
        // Restore the last viewed page of this file
        String pos = sharedPrefDAO.a("PdfPagePos" + fileName);
        int res = 0;
        // Empty, "0" and non-numeric values all leave res at 0. Zero needs no jump because the
        // pager already starts on the first page. A stored "4" opens the fifth page.
        if (!pos.equals("") && !pos.equals("0") && AppUtil.isNumeric(pos)) {
            res = AppUtil.toInt(pos);
        }
        // The page listener is registered above, before this jump, so onPageSelected updates the
        // label and re-saves the position.
        if (res != 0) {
            bind.pdfViewPager.setCurrentItem(res);
        }
        bind.pageNumText.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                // Page jump dialog
                String darkTheme = PreferenceManager.getDefaultSharedPreferences(activity).getString("DarkTheme", "");
                // The dialog reads DarkTheme directly from the default preferences instead of
                // isDark; any value other than empty or "0" means dark.
                boolean dark = !darkTheme.equals("") && !darkTheme.equals("0");
                FontHolder dialogFontHolder = new FontHolder(activity);
                // Handed to F8 and n8. p2 is taken as a 1-based page and shifted to the pager's
                // 0-based index, and any exception is shown in a snackbar.
                PositiveResultCallback callback = new PositiveResultCallback() {
                    @Override
                    public void resultCallBack(String p1, int p2) {
                        try {
                            bind.pdfViewPager.setCurrentItem(p2 - 1);
                        } catch (Exception e) {
                            AppUtil.showSnackbar(appConfig, activity, bind.root, e.getMessage());
                        }
                    }
                };
                AppConfig dialogConfig = rootConfig.getAppConfig();
                String dialogType = dialogConfig.getDialogType();
                int dialogTheme = AppUtil.getDialogTheme(dialogType, dark);
                View view = View.inflate(activity, R.layout.dialog_page_jump, null);
                Dialog dialog;
                // Only "bottom" gets a BottomSheetDialog; every other type gets a plain Dialog
                // stretched to full width below.
                if (dialogType.equals("bottom")) {
                    dialog = new BottomSheetDialog(activity, dialogTheme);
                } else {
                    dialog = new Dialog(activity, dialogTheme);
                }
                dialog.setContentView(view);
                dialog.setCancelable(true);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                if (!dialogType.equals("bottom")) {
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                LinearLayout dialogBackground = view.findViewById(R.id.dialog_background);
                IconicsImageView icon = view.findViewById(R.id.icon);
                IconicsImageView close = view.findViewById(R.id.close);
                TextView okBtnText = view.findViewById(R.id.ok_btn_text);
                CardView okBtn = view.findViewById(R.id.ok_btn);
                TextView title = view.findViewById(R.id.title);
                EditText pageInput = view.findViewById(R.id.page_input);
                dialogBackground.setBackground(AppUtil.getDialogBackground(dialogConfig, activity, dark));
                icon.setIcon(AppUtil.getIconFromCode(dialogConfig.getDialogIconCode()));
                icon.setColorFilter(AppUtil.parseColor(dialogConfig.getDialogIconColor()), PorterDuff.Mode.SRC_IN);
                // A blank close icon code hides the button, but its icon, colour and click
                // listener are still set.
                if (dialogConfig.getDialogCloseIconCode().trim().equals("")) {
                    close.setVisibility(View.GONE);
                }
                close.setIcon(AppUtil.getIconFromCode(dialogConfig.getDialogCloseIconCode()));
                close.setColorFilter(AppUtil.parseColor(dialogConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
                close.setOnClickListener(new o8(dialog, 3));
                title.setTypeface(dialogFontHolder.getFace(MessageFormatter.applyFont(dialogFontHolder, dialogConfig.getFontOfAppEnvironment(), false, okBtnText, dialogConfig), true));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(StyleHelper.getCardRadiusPx(dialogConfig));
                drawable.setColor(AppUtil.getThemedBackgroundColor(dialogConfig, activity, dark, "#ebebeb4f", 4));
                drawable.setStroke(AppUtil.dpToPx(2), AppUtil.getThemedTextColor(activity, dark, "#81818178", 1));
                pageInput.setTypeface(dialogFontHolder.getFace(dialogConfig.getFontOfAppEnvironment(), false));
                pageInput.setTextColor(AppUtil.getThemedTextColor(activity, dark, dialogConfig.getAppEnvironmentTextColor(), 4));
                pageInput.setBackground(drawable);
                title.setText("\u067e\u0631\u0634 \u0628\u0647 \u0635\u0641\u062d\u0647");
                pageInput.setHint("\u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u0645\u0627\u0631\u0647 \u0635\u0641\u062d\u0647");
                title.setTextColor(AppUtil.getThemedTextColor(activity, dark, dialogConfig.getDialogHeaderColor(), 5));
                okBtn.setCardBackgroundColor(AppUtil.parseColor(dialogConfig.getDialogPositiveBtnColor()));
                okBtn.setRadius(AppUtil.dpToPx(AppUtil.toInt(dialogConfig.getAppEnvironmentCardRadius())));
                okBtnText.setTextColor(AppUtil.parseColor(dialogConfig.getAppOnButtonTextColor()));
                // The OK button and the keyboard action receive the same input field, page count,
                // dialog and callback.
                okBtnText.setOnClickListener(new F8(pageInput, pageCount, dialog, callback));
                pageInput.setOnEditorActionListener(new n8(pageInput, pageCount, dialog, callback));
                if (dialog.getWindow() != null) {
                    if (dialogConfig.getAppLayoutsDirection().equals("rtl")) {
                        SwitchDelegate.setDialogLayoutDirection(dialog, 1);
                    } else {
                        SwitchDelegate.setDialogLayoutDirection(dialog, 0);
                    }
                }
                dialog.show();
            }
        });
    }

    /**
     * Closes the offline store and the adapter when present. If the download is still reported
     * RUNNING, it calls da.y with downloadId, which is 0 when the file came from the cache.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (offlineDAO != null) offlineDAO.close();
        if (pdfAdapter != null) pdfAdapter.close();
        if (da.r(downloadId) == pm.RUNNING) {
            da.y(downloadId);
        }
    }
}
