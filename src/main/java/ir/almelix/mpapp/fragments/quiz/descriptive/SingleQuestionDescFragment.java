package ir.almelix.mpapp.fragments.quiz.descriptive;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.quizitems.DescAnswerItem;
import ir.almelix.mpapp.models.quizitems.QuestionsItem;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

/**
 * One question of a descriptive quiz: the answers already sent, and a box to write and send a
 * new one. An empty answer is not sent.
 */
public class SingleQuestionDescFragment extends Fragment {

    private QuizDescriptiveAnswersActivity activity;
    private Context context;
    private AppConfig appConfig;
    private FontHolder fontHolder;
    private boolean isDark;
    private int pos;
    EditText answerInput;

    public void newInstance(int pos) {
        this.pos = pos;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pos", pos);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            pos = savedInstanceState.getInt("pos", pos);
        }
        activity = (QuizDescriptiveAnswersActivity) getActivity();
        context = activity;
        fontHolder = new FontHolder(context);
        appConfig = activity.offlineDAO.getRootConfig().getAppConfig();
        isDark = new SharedPrefDAO(context).g();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_single_question, container, false);
        activity.where_is_user = 2;
        activity.onListOfQuestionsSelectedHappened();
        if (activity.mPlayer != null) {
            activity.mPlayer.reset();
        }
        view.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getQuizActivityQuizHostingBackgroundColor(), 3));
        final QuestionsItem question = activity.questions.get(pos);

        TextView title = view.findViewById(R.id.question_title);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, title);
        StyleHelper.setTextViewColor(appConfig, activity, isDark, 5, title);
        title.setText((pos + 1) + ". " + question.getTitle());
        AppUtil.loadImage(context, question.getImg(), (ImageView) view.findViewById(R.id.question_img), appConfig, isDark);
        view.findViewById(R.id.question_voice).setVisibility(View.GONE);
        view.findViewById(R.id.prev_card).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.next_card).setVisibility(View.INVISIBLE);

        LinearLayout answersBox = view.findViewById(R.id.answers_box);
        for (DescAnswerItem answer : question.getDescAnswers()) {
            TextView text = new TextView(context);
            int padding = AppUtil.dpToPx(8);
            text.setPadding(padding, padding, padding, padding);
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, text);
            StyleHelper.setTextViewColor(appConfig, activity, isDark, 4, text);
            text.setText(answer.getAnswerText());
            answersBox.addView(text);
        }

        answerInput = view.findViewById(R.id.answer_input);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, answerInput);
        StyleHelper.setTextViewColor(appConfig, activity, isDark, 4, answerInput);
        CardView sendCard = view.findViewById(R.id.send_card);
        TextView sendText = view.findViewById(R.id.send_text);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, sendText);
        SwitchDelegate.setButtonTextColor(appConfig, sendText);
        sendText.setText(R.string.quiz_send_answer);
        sendCard.setRadius(StyleHelper.getCardRadiusPx(appConfig));
        StyleHelper.setCardColor(appConfig, sendCard);
        sendCard.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                String answer = answerInput.getText().toString().trim();
                if (!answer.isEmpty()) {
                    AppUtil.hideKeyboard(activity);
                    activity.sendAnswer(question.getQNum(), answer);
                }
            }
        });
        return view;
    }
}
