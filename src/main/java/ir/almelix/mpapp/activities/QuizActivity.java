/*
 * Runs a multiple-choice quiz in one activity that hosts either ListOfQuestionsFragment or
 * SingleQuestion in R.id.quiz_fragment, keeping quiz state in public fields. Startup runs in a
 * fixed order: OnlineDAO's onComplete creates the NativeStringParser, loadQuiz fetches
 * Quiz/get_quiz, QuizItemLoader fetches Quiz/get_quiz_items, and onQuestionsLoaded resets the
 * answers, starts the optional timer and shows the first question. openResults is called only from
 * submit, which the submit card and timer expiry both reach. isSubmitted keeps a second submit
 * from starting while one is running.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.QuizItemResponseHandler;
import ir.almelix.mpapp.dataproviders.QuizResponseHandler;
import ir.almelix.mpapp.fragments.quiz.ListOfQuestionsFragment;
import ir.almelix.mpapp.fragments.quiz.SingleQuestion;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Quiz;
import ir.almelix.mpapp.models.QuizKeyModel;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Takes a multiple-choice quiz: loads the quiz (extra quiz_id) and its questions, shows them one
 * by one or as a list, counts down the quiz time where there is one (time up submits), keeps the
 * answers on the server or on the device as the quiz says, then opens QuizResultsActivity. A
 * descriptive quiz goes on to QuizDescriptiveAnswersActivity.
 */
public class QuizActivity extends AppCompatActivity {

    /**
     * Both are set to this in onCreate and used by the callbacks below.
     */
    AppCompatActivity activity;
    Context context;
    boolean isDark;
    AppConfig appConfig;
    RootConfig rootConfig;
    AppText appTexts;
    public OfflineDAO offlineDAO;
    SharedPrefDAO sharedPrefDAO;
    FontHolder fontHolder;
    OnlineDAO onlineDAO;
    NativeStringParser stringParser;

    /**
     * Null until Quiz/get_quiz succeeds; submit and onListOfQuestionsSelectedHappened check for
     * that.
     */
    public Quiz quiz;
    public String quizId = "";
    // The user's earlier attempts from the server (JSON of UserAnswersItem), "" when none.
    public String allUserAnswers = "";
    public List<QuestionsItem> questions = new ArrayList<>();
    /**
     * One QuizKeyModel per question number, with answer 0 meaning unanswered. submit serializes it
     * with QuizKeyModel.toJsonArray.
     */
    public List<QuizKeyModel> currentAnswers = new ArrayList<>();
    /**
     * Index into questions; reset to 0 when the questions load.
     */
    public int CurrentQuestionPos = 0;
    // 1 while the list of questions shows, 2 while a single question shows.
    public int where_is_user = 0;
    /**
     * Released and set to null in onDestroy if present.
     */
    public MediaPlayer mPlayer;
    /**
     * Created only when the quiz has a positive time; otherwise it stays null, which submit and
     * onDestroy check.
     */
    public CountDownTimer timer;
    /**
     * Set when the timer runs out, so openResults adds the timeup extra.
     */
    public boolean isTimeUp;
    /**
     * Blocks a second submit, for example the timer ending while a save is in flight. Every
     * failure path resets it so the user can try again.
     */
    public boolean isSubmitted;
    /**
     * Set by now() when the questions load, and sent as quiz_start_time with the server save.
     */
    String quizStartTime = "";

    View root;
    TextView actionbarTitle;
    TextView quizTimer;
    TextView message;
    IconicsImageView questionsListIcon;
    AVLoadingIndicatorView loading;
    CardView submitCard;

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
        isDark = sharedPrefDAO.g();
        // A missing extra becomes an empty id, which is still sent in every request.
        String id = getIntent().getStringExtra("quiz_id");
        quizId = id == null ? "" : id.trim();

        setContentView(R.layout.activity_quiz);
        root = findViewById(R.id.root);
        actionbarTitle = findViewById(R.id.actionbar_title);
        quizTimer = findViewById(R.id.quiz_timer);
        message = findViewById(R.id.message);
        questionsListIcon = findViewById(R.id.questions_list_icon);
        loading = findViewById(R.id.loading);
        submitCard = findViewById(R.id.submit_card);
        TextView submitText = findViewById(R.id.submit_text);
        IconicsImageView backIcon = findViewById(R.id.back_icon);

        root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getQuizActivityQuizHostingBackgroundColor(), 3));
        AppUtil.applyActionBarStyle(context, appConfig, fontHolder, isDark, backIcon, actionbarTitle, findViewById(R.id.actionbar));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, quizTimer);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, message);
        StyleHelper.setTextViewColor(appConfig, activity, isDark, 4, message);
        questionsListIcon.setIcon(AppUtil.getIconFromCode("mdi-format-list-numbered"));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, submitText);
        SwitchDelegate.setButtonTextColor(appConfig, submitText);
        submitText.setText(R.string.quiz_submit);
        submitCard.setRadius(StyleHelper.getCardRadiusPx(appConfig));
        StyleHelper.setCardColor(appConfig, submitCard);
        loading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setLoaderColor(appConfig, loading);
        // The timer, the list icon and the submit card stay hidden until onQuestionsLoaded shows
        // what applies.
        quizTimer.setVisibility(View.GONE);
        questionsListIcon.setVisibility(View.GONE);
        submitCard.setVisibility(View.GONE);

        backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                onBackPressed();
            }
        });
        questionsListIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                replaceFragment(QuizActivity.this, new ListOfQuestionsFragment(), "ListOfQuestionsFragment");
            }
        });
        submitCard.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                submit();
            }
        });

        // Every request needs onlineDAO to be ready, so loading starts only from onComplete; a
        // setup error just shows its text.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                stringParser = new NativeStringParser(activity, onlineDAO);
                loadQuiz();
            }

            @Override
            public void onError(String err) {
                showMessage(err);
            }
        });
    }

    /** Shows the fragment in the quiz's frame; the list and a single question take turns there. */
    public static void replaceFragment(AppCompatActivity activity, Fragment fragment, String tag) {
        // commitAllowingStateLoss lets the swap run from network callbacks even after the state
        // was saved; such a swap is then not restored if the activity is recreated.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.quiz_fragment, fragment, tag)
                .commitAllowingStateLoss();
    }

    /** The list of questions came up (where_is_user is 1) or a single question did (2). */
    public void onListOfQuestionsSelectedHappened() {
        // Reads where_is_user, so it must be set before this is called. The list hides the list
        // icon and shows the quiz_questions title. A question shows the icon and the quiz title,
        // or "" before the quiz has loaded.
        questionsListIcon.setVisibility(where_is_user == 1 ? View.GONE : View.VISIBLE);
        actionbarTitle.setText(where_is_user == 1 ? getString(R.string.quiz_questions) : quiz == null ? "" : quiz.getTitle());
    }

    /** The user's answer to a question (0 clears it). */
    public void setAnswer(int qNum, int aNum) {
        // Linear search by question number. Example: setAnswer(3, 2) replaces question 3's entry
        // in place, keeping the order. An unknown number is appended at the end.
        for (int i = 0; i < currentAnswers.size(); i++) {
            if (currentAnswers.get(i).getQNum() == qNum) {
                currentAnswers.set(i, new QuizKeyModel(qNum, aNum));
                return;
            }
        }
        currentAnswers.add(new QuizKeyModel(qNum, aNum));
    }

    /**
     * Returns 0 both for an unanswered question and for a number that is not in the list.
     */
    public int getAnswer(int qNum) {
        for (QuizKeyModel answer : currentAnswers) {
            if (answer.getQNum() == qNum) {
                return answer.getANum();
            }
        }
        return 0;
    }

    /**
     * A new map on each call, so submit can add its keys without affecting other requests. Every
     * Quiz request here carries these five keys.
     */
    private HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("packagename", "com.example.app");
        params.put("quiz_id", quizId);
        params.put("user_id", offlineDAO.getUserId());
        params.put("device_name", AppUtil.getDeviceName());
        params.put("device_id", AppUtil.getDeviceId(context));
        return params;
    }

    private void loadQuiz() {
        loading.setVisibility(View.VISIBLE);
        MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "Quiz", "get_quiz", params());
        onlineDAO.apiService.sendMajorRequest(json).enqueue(new QuizResponseHandler(onlineDAO, new QuizCallback() {
            @Override
            public void onError2(SimpleError error) {
                showMessage(error.getErrorMessage());
            }

            @Override
            public void onSuccess(Bs5Response response) {
                if (activity.isDestroyed()) {
                    return;
                }
                // getData2 holds the user's earlier answers, kept as a string for
                // QuizResultsActivity.
                quiz = Quiz.fromJson(response.getData());
                allUserAnswers = response.getData2() == null ? "" : response.getData2();
                actionbarTitle.setText(quiz.getTitle());
                // A descriptive quiz hands over to its own screen with the same id and title. This
                // screen closes before any question is fetched.
                if (quiz.getQuizType().equals("descriptive")) {
                    Intent intent = new Intent(activity, QuizDescriptiveAnswersActivity.class);
                    intent.putExtra("quiz_id", quizId);
                    intent.putExtra("title", quiz.getTitle());
                    startActivity(intent);
                    finish();
                    return;
                }
                new QuizItemLoader(QuizActivity.this).load();
            }
        }));
    }

    /** The questions arrived: every question starts unanswered, the clock starts, question 1 shows. */
    void onQuestionsLoaded(List<QuestionsItem> items) {
        loading.setVisibility(View.GONE);
        questions = items;
        // Rebuilt from the loaded questions, so each question has an entry with answer 0 even if
        // the user never opens it.
        currentAnswers = new ArrayList<>();
        for (QuestionsItem question : questions) {
            currentAnswers.add(new QuizKeyModel(question.getQNum(), 0));
        }
        // With no questions, the quiz-results-not-available text shows and the submit card stays
        // hidden, so there is nothing to submit.
        if (questions.isEmpty()) {
            showMessage(appTexts.getQuizResultsAreNotAvailableYet());
            return;
        }
        quizStartTime = now();
        submitCard.setVisibility(View.VISIBLE);
        if (quiz.getQuizTime() > 0) {
            quizTimer.setVisibility(View.VISIBLE);
            // getQuizTime is in seconds. Example: 90 gives a 90000 ms countdown that ticks every
            // 1000 ms.
            timer = new CountDownTimer(quiz.getQuizTime() * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds up, so the display starts at the full time and shows 00:01 during the
                    // last second. Example: 89500 ms left gives 90 seconds, shown as 01:30.
                    long seconds = (millisUntilFinished + 999) / 1000;
                    quizTimer.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
                }

                @Override
                public void onFinish() {
                    // The last tick may not reach zero, so onFinish writes 00:00 itself before
                    // submitting.
                    quizTimer.setText("00:00");
                    isTimeUp = true;
                    submit();
                }
            }.start();
        }
        CurrentQuestionPos = 0;
        SingleQuestion singleQuestion = new SingleQuestion();
        singleQuestion.newInstance(0);
        replaceFragment(this, singleQuestion, "SingleQuestion");
    }

    /**
     * Ends the quiz: the answers go to the server when the quiz saves results there (encrypted,
     * as the server keeps them), otherwise into the device's store; then the results open.
     */
    public void submit() {
        // A null quiz means the quiz never loaded, so there is nothing to submit.
        if (isSubmitted || quiz == null) {
            return;
        }
        // Set before any asynchronous step, so a second tap or the timer cannot start another
        // save.
        isSubmitted = true;
        if (timer != null) {
            timer.cancel();
        }
        final String newUserAnswer = QuizKeyModel.toJsonArray(currentAnswers);
        // Any value other than 1 means local storage: offlineDAO stores the answers under the quiz
        // id and the results open at once, with no login or network.
        if (quiz.getSaveResultOnServer() != 1) {
            offlineDAO.saveQuizAnswers(quiz.getId(), newUserAnswer);
            openResults(newUserAnswer);
            return;
        }
        // Saving on the server needs a logged-in user. isSubmitted is cleared so submit can run
        // again later, and action "105" goes to PostActionHandler.
        if (!offlineDAO.isLoggedIn()) {
            isSubmitted = false;
            showMessage(getString(R.string.quiz_login_needed));
            new PostActionHandler(root, activity, rootConfig, offlineDAO).handleAction("105", "");
            return;
        }
        loading.setVisibility(View.VISIBLE);
        // The answer JSON is encrypted by the NativeStringParser before it is sent; the plain JSON
        // is kept for the results screen.
        stringParser.encryptAsync(newUserAnswer, new NativeStringParser.ParseCallback() {
            @Override
            public void onSuccess(String encrypted) {
                HashMap<String, Object> params = params();
                params.put("user_answer_key", encrypted);
                params.put("quiz_start_time", quizStartTime);
                // The end time is taken when the encrypted answer is ready, just before the save
                // request goes out.
                params.put("quiz_end_time", now());
                MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "Quiz", "save_user_answer", params);
                onlineDAO.apiService.sendMajorRequest(json).enqueue(new QuizResponseHandler(onlineDAO, new QuizCallback() {
                    @Override
                    public void onError2(SimpleError error) {
                        // A failed save reopens submit and hides loading, so the submit card can
                        // be tapped again.
                        isSubmitted = false;
                        loading.setVisibility(View.GONE);
                        showMessage(error.getErrorMessage());
                    }

                    @Override
                    public void onSuccess(Bs5Response response) {
                        // The results get the unencrypted answer JSON captured before encryption,
                        // not the server's copy.
                        openResults(newUserAnswer);
                    }
                }));
            }

            @Override
            public void onError(String error) {
                // showMessage also hides the loading indicator that was shown before encryption.
                isSubmitted = false;
                showMessage(error);
            }
        });
    }

    private void openResults(String newUserAnswer) {
        Intent intent = new Intent(activity, QuizResultsActivity.class);
        intent.putExtra("quizId", quiz.getId());
        intent.putExtra("title", quiz.getTitle());
        intent.putExtra("quizKey", quiz.getQuizKey());
        // A blank earlier-answers string is sent as "[]" rather than as empty text.
        intent.putExtra("allUserAnswers", allUserAnswers.trim().isEmpty() ? "[]" : allUserAnswers);
        intent.putExtra("newUserAnswer", newUserAnswer);
        intent.putExtra("minGradeToPass", quiz.getMinPercentToPass());
        intent.putExtra("negativeMark", quiz.getNegativeMark());
        intent.putExtra("gradeType", quiz.getGradeType());
        intent.putExtra("customGrade", quiz.getCustomGrade());
        intent.putExtra("saveResultOnServer", quiz.getSaveResultOnServer());
        intent.putExtra("userCanSeeOwnResult", quiz.getUserCanSeeOwnResult());
        // timeup is present only when the timer ran out; otherwise the extra is absent.
        if (isTimeUp) {
            intent.putExtra("timeup", "1");
        }
        startActivity(intent);
        // finish removes the quiz from the back stack, so going back from the results does not
        // reopen it.
        finish();
    }

    /**
     * The common failure path: hides loading and shows the text both in the message view and in a
     * snackbar. It is skipped after destruction because callbacks can outlive the screen.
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

    /**
     * Device local time, used for quiz_start_time and quiz_end_time. Locale.US keeps the digits
     * ASCII.
     */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    @Override
    public void onBackPressed() {
        // From a question the list comes back first; from the list the quiz is left unsent.
        if (where_is_user == 2 && !questions.isEmpty()) {
            replaceFragment(this, new ListOfQuestionsFragment(), "ListOfQuestionsFragment");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer has to be cancelled here, or onFinish would run submit on the closed screen.
        if (timer != null) {
            timer.cancel();
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }

    /** Answer of a quiz-level request (the quiz, saving a result). */
    public interface QuizCallback {
        void onError2(SimpleError error);

        void onSuccess(Bs5Response response);
    }

    /** Answer of the request that returns the quiz itself as its body. */
    public interface QuizListener {
        void onError(SimpleError error);

        void onSuccess(Quiz response);
    }

    /** Loads the questions of the activity's quiz. */
    public static class QuizItemLoader {
        /**
         * Reaches into the activity's onlineDAO, params and showMessage, so load may only run
         * after onComplete has created onlineDAO.
         */
        final QuizActivity owner;

        public QuizItemLoader(QuizActivity owner) {
            this.owner = owner;
        }

        public void load() {
            MajorRequestJson json = new MajorRequestJson(owner.onlineDAO.appKey, "Quiz", "get_quiz_items", owner.params());
            owner.onlineDAO.apiService.sendMajorRequest(json).enqueue(new QuizItemResponseHandler(owner.onlineDAO, new QuizItemCallback() {
                @Override
                public void onError2(SimpleError error) {
                    owner.showMessage(error.getErrorMessage());
                }

                @Override
                public void onSuccess(Bs5Response response) {
                    if (owner.isDestroyed()) {
                        return;
                    }
                    // A parse failure in QuestionsItem.fromJsonArray or inside onQuestionsLoaded
                    // is caught as a RuntimeException and shown as the wrong-JSON-type text.
                    try {
                        owner.onQuestionsLoaded(QuestionsItem.fromJsonArray(response.getData()));
                    } catch (RuntimeException e) {
                        owner.showMessage(owner.appTexts.getErrorWrongJsonType());
                    }
                }
            }));
        }

        /** Answer of a question-level request (the questions, a descriptive answer). */
        public interface QuizItemCallback {
            void onError2(SimpleError error);

            void onSuccess(Bs5Response response);
        }
    }
}
