/*
 * Robolectric tests of taking quizzes and showing their results against a local Backend. setUp
 * starts the backend, launches the app, logs a user in and reads the AppConfig that is used to
 * format expected grades the same way the results screen does. A quiz is opened with openQuiz,
 * answered with answer(), submitted through submit_card, and its results screen is built with
 * results(). started() scans the activities started meanwhile, and page() finds a fragment's view
 * by tag. The last test builds QuizResultsActivity straight from extras, using answers saved on
 * the device.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.Start;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.tapsell.plus.OfflineDAO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Taking quizzes from the intent the post's depended-quiz dialog sends, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {
    private Backend backend;
    private MainActivity main;
    private AppConfig config;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        System.setProperty("mpapp.api_url", backend.url());
        main = Start.launch(new Intent());
        String id = backend.addUser("Sara", "09120000000", "sara@example.com", "secret1");
        backend.openSession(id, AppUtil.getDeviceId(main), AppUtil.getDeviceName());
        OfflineDAO lh = new OfflineDAO(main);
        lh.setUserId(id);
        // The config is read once after login; each grade assertion formats its expected value
        // through it.
        config = lh.getRootConfig().getAppConfig();
        // Closed here because every later use opens its own OfflineDAO.
        lh.close();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private QuizActivity openQuiz(String quizId) {
        Intent intent = new Intent(main, QuizActivity.class);
        intent.putExtra("quiz_id", quizId);
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        // Ends on either the first question page or another started screen; quiz "2" forwards to
        // the descriptive-answers screen and never shows a question page.
        Start.waitFor(() -> quiz.getSupportFragmentManager().findFragmentByTag("SingleQuestion") != null
                || shadowOf(quiz).peekNextStartedActivity() != null);
        return quiz;
    }

    /** Taps the options (1-based, 0 skips) question by question with the next arrow. */
    static void answer(QuizActivity quiz, int... options) {
        // Takes one value per question. A value n taps child n-1 of answers_box and 0 taps
        // nothing, then the next arrow is tapped. So answer(quiz, 2, 1, 3, 1) picks the second,
        // first, third and first options.
        for (int option : options) {
            View page = page(quiz, "SingleQuestion");
            if (option > 0) {
                ((ViewGroup) page.findViewById(R.id.answers_box)).getChildAt(option - 1).performClick();
            }
            page.findViewById(R.id.next_card).performClick();
        }
    }

    private static View page(androidx.fragment.app.FragmentActivity activity, String tag) {
        // Idling first lets the previous next tap take effect before the fragment is looked up by
        // its tag.
        Start.idle(100);
        return Start.waitFor(() -> {
            androidx.fragment.app.Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f == null ? null : f.getView();
        });
    }

    /** The intent of the given screen among the activities started meanwhile. */
    static Intent started(Activity from, Class<?> screen) {
        return Start.waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so non-matching screens are
            // dropped and polling moves on to later ones.
            Intent started = shadowOf(from).getNextStartedActivity();
            return started != null && started.getComponent() != null
                    && started.getComponent().getClassName().equals(screen.getName()) ? started : null;
        });
    }

    static QuizResultsActivity results(Activity from) {
        Intent next = started(from, QuizResultsActivity.class);
        QuizResultsActivity results = Robolectric.buildActivity(QuizResultsActivity.class, next).setup().get();
        // The score is filled after an asynchronous load, so an empty score means the screen is
        // not ready yet.
        Start.waitFor(() -> results.bind.score.getText().length() > 0);
        return results;
    }

    @Test
    public void allRightShowsFullMarksAndAPassSavedOnTheServer() {
        QuizActivity quiz = openQuiz("1");
        // These are the right options for all four questions of quiz "1".
        answer(quiz, 2, 1, 3, 1);
        quiz.findViewById(R.id.submit_card).performClick();
        QuizResultsActivity results = results(quiz);
        assertEquals(AppUtil.formatIranGrade(config, "20"), results.bind.score.getText().toString());
        assertEquals("Quiz passed", results.bind.resultTableYourStatusData.getText().toString());
        assertEquals(View.VISIBLE, results.bind.greatResultLayout.getVisibility());
        // Passing stores exactly one attempt on the backend.
        assertEquals(1, backend.data().getAsJsonArray("quiz_attempts").size());
    }

    @Test
    public void oneWrongWithNegativeMarkingAndIranGrading() {
        // 3 right, 1 wrong, negative mark 3: (3 - 1/3) / 4 = 67 %, shown as 67 / 5 = 13.40 of 20.
        QuizActivity quiz = openQuiz("1");
        answer(quiz, 2, 1, 3, 2);
        quiz.findViewById(R.id.submit_card).performClick();
        QuizResultsActivity results = results(quiz);
        assertEquals(AppUtil.formatIranGrade(config, "13.40"), results.bind.score.getText().toString());
        // The pass mark is shown in the same Iran grade format as the score.
        assertEquals(AppUtil.formatIranGrade(config, "10"), results.bind.resultTableMinPercentData.getText().toString());
        assertEquals(View.GONE, results.bind.greatResultLayout.getVisibility());
        // A second attempt: the chart of both attempts and the best of them.
        QuizActivity again = openQuiz("1");
        answer(again, 2, 1, 3, 1);
        again.findViewById(R.id.submit_card).performClick();
        QuizResultsActivity second = results(again);
        assertEquals(View.VISIBLE, second.bind.chart.getVisibility());
        assertEquals(AppUtil.formatIranGrade(config, "20"), second.bind.resultTableBestResultData.getText().toString());
    }

    @Test
    public void timeUpEndsTheQuiz() {
        // The time limit is set to 2 before opening, and the test then idles 2500 ms after one
        // answer, so the quiz ends on its own.
        backend.data().getAsJsonArray("quizzes").get(0).getAsJsonObject().addProperty("quiz_time", 2);
        QuizActivity quiz = openQuiz("1");
        answer(quiz, 2);
        Start.idle(2500);
        Intent next = started(quiz, QuizResultsActivity.class);
        // A quiz ended by time starts results with the "timeup" extra.
        assertTrue(next.hasExtra("timeup"));
        QuizResultsActivity results = Robolectric.buildActivity(QuizResultsActivity.class, next).setup().get();
        Start.waitFor(() -> results.bind.score.getText().length() > 0);
        // One right answer out of four gives 25 %, and 25 / 5 = 5 of 20, which fails.
        assertEquals(AppUtil.formatIranGrade(config, "5"), results.bind.score.getText().toString());
        assertEquals("Quiz failed", results.bind.resultTableYourStatusData.getText().toString());
    }

    @Test
    public void descriptiveAnswerReachesTheServerAndIsListed() {
        QuizActivity quiz = openQuiz("2");
        Intent next = started(quiz, QuizDescriptiveAnswersActivity.class);
        QuizDescriptiveAnswersActivity desc = Robolectric.buildActivity(QuizDescriptiveAnswersActivity.class, next).setup().get();
        RecyclerView list = Start.waitFor(() -> desc.findViewById(R.id.recycler_view));
        // Quiz "2" lists two descriptive questions.
        Start.waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        View page = page(desc, "SingleQuestionDescFragment");
        ((EditText) page.findViewById(R.id.answer_input)).setText("Paris, for its museums");
        page.findViewById(R.id.send_card).performClick();
        // The array may not exist before the first answer, so both its presence and its size are
        // checked.
        Start.waitFor(() -> backend.data().has("quiz_desc_answers") && backend.data().getAsJsonArray("quiz_desc_answers").size() == 1);
        Start.waitFor(() -> Start.visibleTexts(desc.getWindow().getDecorView()).contains("Paris, for its museums"));
    }

    @Test
    public void resultsFromTheDeviceHiddenResultsAndOtherGradeTypes() {
        // Quiz kept on the device: two attempts give a chart; "universal" grading.
        OfflineDAO lh = new OfflineDAO(main);
        // Two attempts for quiz 7 are saved on the device, which is enough for the chart.
        lh.saveQuizAnswers(7, "[{\"q_num\":1,\"a_num\":1},{\"q_num\":2,\"a_num\":1}]");
        lh.saveQuizAnswers(7, "[{\"q_num\":1,\"a_num\":1},{\"q_num\":2,\"a_num\":2}]");
        lh.close();
        // The key is built from exactly the answers of the second attempt, so that attempt is all
        // right and scores 100 in universal grading.
        String key = encrypt("[{\"q_num\":1,\"a_num\":1},{\"q_num\":2,\"a_num\":2}]");
        Intent intent = new Intent(main, QuizResultsActivity.class);
        intent.putExtra("quizId", 7);
        intent.putExtra("quizKey", key);
        intent.putExtra("minGradeToPass", 60);
        intent.putExtra("gradeType", "universal");
        QuizResultsActivity local = Robolectric.buildActivity(QuizResultsActivity.class, intent).setup().get();
        Start.waitFor(() -> local.bind.score.getText().length() > 0);
        assertEquals(AppUtil.formatUniversalGrade(config, 100), local.bind.score.getText().toString());
        assertEquals(View.VISIBLE, local.bind.chart.getVisibility());
        // "custom": the title of the range; and a quiz whose results the user may not see.
        intent.putExtra("gradeType", "custom");
        // A score of 100 falls in the 60 to 100 range, so its title becomes the score text.
        intent.putExtra("customGrade", "[{\"from\":0,\"to\":59,\"title\":\"Try again\"},{\"from\":60,\"to\":100,\"title\":\"Well done\"}]");
        QuizResultsActivity custom = Robolectric.buildActivity(QuizResultsActivity.class, intent).setup().get();
        Start.waitFor(() -> custom.bind.score.getText().length() > 0);
        assertEquals("Well done", custom.bind.score.getText().toString());
        // With 0 the score is hidden and the no-result view is shown instead.
        intent.putExtra("userCanSeeOwnResult", 0);
        QuizResultsActivity hidden = Robolectric.buildActivity(QuizResultsActivity.class, intent).setup().get();
        Start.waitFor(() -> hidden.bind.thereIsNoResultYet.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, hidden.bind.score.getVisibility());
        // no answers kept for this quiz: no score, and no congratulations either
        intent.putExtra("userCanSeeOwnResult", 1);
        // Nothing was saved for quiz 8, so the screen reports the missing answers and shows no
        // congratulations.
        intent.putExtra("quizId", 8);
        QuizResultsActivity none = Robolectric.buildActivity(QuizResultsActivity.class, intent).setup().get();
        Start.waitFor(() -> Start.visibleTexts(none.getWindow().getDecorView()).contains("User Answer Not Found In DataBase"));
        assertEquals(View.GONE, none.bind.greatResultLayout.getVisibility());
    }

    private static String encrypt(String text) {
        // Turns a checked exception into an unchecked one, so the helper can be used inline in
        // tests.
        try {
            return jniencrypt.JNIEncrypt.aesEncode(null, null, text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
