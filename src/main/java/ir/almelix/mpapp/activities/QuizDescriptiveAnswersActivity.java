/*
 * Reuses the activity_quiz layout for a descriptive quiz, hiding its timer, list icon and submit
 * card and showing the title from the intent. Once OnlineDAO completes, a logged-in user gets
 * loadQuestions, which fetches Quiz/get_quiz_items and puts ListOfQuestionsDescFragment in the
 * quiz frame. Otherwise a message shows and PostActionHandler gets action "105". sendAnswer sends
 * one answer through Quiz/save_descriptive_answer and, on success, fetches all questions again.
 * Both requests go through send, which wraps the caller's QuizActivity callback in a
 * QuizItemResponseHandler.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.QuizItemResponseHandler;
import ir.almelix.mpapp.fragments.quiz.descriptive.ListOfQuestionsDescFragment;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.quizitems.QuestionsItem;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A descriptive quiz (extras quiz_id, title): the list of its questions with the answers the
 * user already sent; a question opens where a written answer is sent to the server. The user
 * must be logged in.
 */
public class QuizDescriptiveAnswersActivity extends AppCompatActivity {

    AppCompatActivity activity;
    Context context;
    boolean isDark;
    AppConfig appConfig;
    RootConfig rootConfig;
    AppText appTexts;
    public OfflineDAO offlineDAO;
    FontHolder fontHolder;
    public OnlineDAO onlineDAO;

    public String quizId = "";
    /**
     * Replaced as a whole on each load; empty until the first load returns.
     */
    public List<QuestionsItem> questions = new ArrayList<>();
    public int CurrentQuestionPos = 0;
    // 1 while the list of questions shows, 2 while a single question shows.
    public int where_is_user = 0;
    /**
     * Released and set to null in onDestroy if present.
     */
    public MediaPlayer mPlayer;
    /**
     * Title from the intent, or "" when absent; shown in the action bar while the list is up.
     */
    String title = "";

    View root;
    TextView actionbarTitle;
    TextView message;
    AVLoadingIndicatorView loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        offlineDAO = new OfflineDAO(context);
        fontHolder = new FontHolder(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        isDark = new SharedPrefDAO(context).g();
        String id = getIntent().getStringExtra("quiz_id");
        // A missing id becomes "", and surrounding spaces are trimmed before it goes into
        // requests.
        quizId = id == null ? "" : id.trim();
        String quizTitle = getIntent().getStringExtra("title");
        title = quizTitle == null ? "" : quizTitle;

        setContentView(R.layout.activity_quiz);
        root = findViewById(R.id.root);
        actionbarTitle = findViewById(R.id.actionbar_title);
        message = findViewById(R.id.message);
        loading = findViewById(R.id.loading);
        IconicsImageView backIcon = findViewById(R.id.back_icon);
        root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getQuizActivityQuizHostingBackgroundColor(), 3));
        AppUtil.applyActionBarStyle(context, appConfig, fontHolder, isDark, backIcon, actionbarTitle, findViewById(R.id.actionbar));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, message);
        StyleHelper.setTextViewColor(appConfig, activity, isDark, 4, message);
        loading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setLoaderColor(appConfig, loading);
        // The shared layout's quiz-only views are hidden: this screen has no timer, no list icon
        // and no submit card.
        findViewById(R.id.quiz_timer).setVisibility(View.GONE);
        findViewById(R.id.questions_list_icon).setVisibility(View.GONE);
        findViewById(R.id.submit_card).setVisibility(View.GONE);
        actionbarTitle.setText(title);
        backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                onBackPressed();
            }
        });

        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                // Checked only once onlineDAO is ready. A user who is not logged in gets the
                // quiz_login_needed text and no request is sent.
                if (offlineDAO.isLoggedIn()) {
                    loadQuestions();
                } else {
                    showMessage(getString(R.string.quiz_login_needed));
                    new PostActionHandler(root, activity, rootConfig, offlineDAO).handleAction("105", "");
                }
            }

            @Override
            public void onError(String err) {
                showMessage(err);
            }
        });
    }

    /**
     * The same frame swap as QuizActivity.replaceFragment; commitAllowingStateLoss lets it run
     * from request callbacks.
     */
    public static void replaceFragment(AppCompatActivity activity, Fragment fragment, String tag) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.quiz_fragment, fragment, tag)
                .commitAllowingStateLoss();
    }

    public void onListOfQuestionsSelectedHappened() {
        // The list (where_is_user 1) shows the quiz title; a single question shows the
        // quiz_questions string.
        actionbarTitle.setText(where_is_user == 1 ? title : getString(R.string.quiz_questions));
    }

    /**
     * The same five keys as QuizActivity's params, in a new map per call so sendAnswer can add
     * q_num and answer_text.
     */
    HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("packagename", "com.example.app");
        params.put("quiz_id", quizId);
        params.put("user_id", offlineDAO.getUserId());
        params.put("device_name", AppUtil.getDeviceName());
        params.put("device_id", AppUtil.getDeviceId(context));
        return params;
    }

    /** Loads the questions with the user's answers so far and shows their list. */
    public void loadQuestions() {
        loading.setVisibility(View.VISIBLE);
        send("get_quiz_items", params(), new QuizActivity.QuizItemLoader.QuizItemCallback() {
            @Override
            public void onError2(SimpleError error) {
                showMessage(error.getErrorMessage());
            }

            @Override
            public void onSuccess(Bs5Response response) {
                if (activity.isDestroyed()) {
                    return;
                }
                loading.setVisibility(View.GONE);
                // questions is replaced before a new list fragment is swapped in, and this happens
                // on every load, including reloads after a save.
                questions = QuestionsItem.fromJsonArray(response.getData());
                replaceFragment(activity, new ListOfQuestionsDescFragment(), "ListOfQuestionsDescFragment");
            }
        });
    }

    /** Sends the written answer to a question; the list then shows it with the others. */
    public void sendAnswer(int qNum, String answer) {
        HashMap<String, Object> params = params();
        // The question number goes as a string; question 3 is sent as "3".
        params.put("q_num", String.valueOf(qNum));
        params.put("answer_text", answer);
        // After a successful save the indicator stays up through the reload, because loadQuestions
        // shows it again and hides it only when the questions arrive.
        loading.setVisibility(View.VISIBLE);
        send("save_descriptive_answer", params, new QuizActivity.QuizItemLoader.QuizItemCallback() {
            @Override
            public void onError2(SimpleError error) {
                showMessage(error.getErrorMessage());
            }

            @Override
            public void onSuccess(Bs5Response response) {
                if (!activity.isDestroyed()) {
                    // The snackbar text is the response's getFa value, shown before the reload
                    // starts.
                    AppUtil.showSnackbar(appConfig, activity, root, response.getFa());
                    loadQuestions();
                }
            }
        });
    }

    /**
     * Every request here is a Quiz-level MajorRequestJson built with onlineDAO.appKey. The method
     * name picks the server action.
     */
    private void send(String method, HashMap<String, Object> params, QuizActivity.QuizItemLoader.QuizItemCallback callback) {
        MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "Quiz", method, params);
        onlineDAO.apiService.sendMajorRequest(json).enqueue(new QuizItemResponseHandler(onlineDAO, callback));
    }

    /**
     * Hides loading and shows the text both in the message view and in a snackbar. It is skipped
     * after destruction because request callbacks can arrive late.
     */
    void showMessage(String text) {
        if (activity.isDestroyed()) {
            return;
        }
        loading.setVisibility(View.GONE);
        message.setVisibility(View.VISIBLE);
        message.setText(text);
        AppUtil.showSnackbar(appConfig, activity, root, text);
    }

    @Override
    public void onBackPressed() {
        // From a question, back brings a new list fragment. From the list, or before anything has
        // loaded, back leaves the screen.
        if (where_is_user == 2) {
            replaceFragment(this, new ListOfQuestionsDescFragment(), "ListOfQuestionsDescFragment");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any player so it does not outlive the screen, then closes the OfflineDAO opened
        // in onCreate.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }
}
