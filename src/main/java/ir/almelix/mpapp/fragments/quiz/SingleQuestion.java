package ir.almelix.mpapp.fragments.quiz;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.QuizActivity;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.quizitems.OptionsItem;
import ir.almelix.mpapp.models.quizitems.QuestionsItem;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.io.IOException;

/**
 * One question of QuizActivity's quiz with its options: a tap chooses an option (a second tap
 * on it clears it); the arrows go to the previous and next question.
 */
public class SingleQuestion extends Fragment {

    private QuizActivity activity;
    private Context context;
    private AppConfig appConfig;
    private FontHolder fontHolder;
    private boolean isDark;
    private int pos;
    LinearLayout answersBox;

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
        activity = (QuizActivity) getActivity();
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
        IconicsImageView voice = view.findViewById(R.id.question_voice);
        if (question.getVoice().trim().isEmpty()) {
            voice.setVisibility(View.GONE);
        } else {
            voice.setIcon(AppUtil.getIconFromCode("play"));
            voice.setOnClickListener(new ClickAction() {
                @Override
                public void onAction() {
                    playVoice(question.getVoice().trim());
                }
            });
        }
        view.findViewById(R.id.answer_input).setVisibility(View.GONE);
        view.findViewById(R.id.send_card).setVisibility(View.INVISIBLE);

        answersBox = view.findViewById(R.id.answers_box);
        showOptions(question);

        arrow(view.findViewById(R.id.prev_card), view.findViewById(R.id.prev_icon), "mdi-chevron-left", pos - 1);
        arrow(view.findViewById(R.id.next_card), view.findViewById(R.id.next_icon), "mdi-chevron-right", pos + 1);
        return view;
    }

    private void showOptions(final QuestionsItem question) {
        answersBox.removeAllViews();
        int chosen = activity.getAnswer(question.getQNum());
        for (final OptionsItem option : question.getOptions()) {
            final int aNum = option.getANum() == null ? 0 : option.getANum();
            CardView card = new CardView(context);
            card.setRadius(StyleHelper.getCardRadiusPx(appConfig));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, AppUtil.dpToPx(4), 0, AppUtil.dpToPx(4));
            card.setLayoutParams(params);
            TextView text = new TextView(context);
            int padding = AppUtil.dpToPx(12);
            text.setPadding(padding, padding, padding, padding);
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, aNum == chosen, text);
            text.setText(option.getTitle());
            if (aNum == chosen && aNum != 0) {
                StyleHelper.setCardColor(appConfig, card);
                SwitchDelegate.setButtonTextColor(appConfig, text);
            } else {
                card.setCardBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentBoxesBackgroundColor(), 2));
                StyleHelper.setTextViewColor(appConfig, activity, isDark, 4, text);
            }
            card.addView(text);
            card.setOnClickListener(new ClickAction() {
                @Override
                public void onAction() {
                    activity.setAnswer(question.getQNum(), activity.getAnswer(question.getQNum()) == aNum ? 0 : aNum);
                    showOptions(question);
                }
            });
            answersBox.addView(card);
        }
    }

    private void arrow(CardView card, IconicsImageView icon, String iconCode, final int target) {
        icon.setIcon(AppUtil.getIconFromCode(iconCode));
        icon.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
        StyleHelper.setCardColor(appConfig, card);
        if (target < 0 || target >= activity.questions.size()) {
            card.setVisibility(View.INVISIBLE);
            return;
        }
        card.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                activity.CurrentQuestionPos = target;
                SingleQuestion next = new SingleQuestion();
                next.newInstance(target);
                QuizActivity.replaceFragment(activity, next, "SingleQuestion");
            }
        });
    }

    private void playVoice(String url) {
        if (activity.mPlayer == null) {
            activity.mPlayer = new android.media.MediaPlayer();
        }
        try {
            activity.mPlayer.reset();
            activity.mPlayer.setDataSource(AppUtil.prepareUrl(url));
            activity.mPlayer.setOnPreparedListener(android.media.MediaPlayer::start);
            activity.mPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            AppUtil.showSnackbar(appConfig, activity, answersBox, activity.offlineDAO.getRootConfig().getAppText().getError());
        }
    }
}
