/*
 * Lists a quiz's questions, numbering each from 1, and writes under each a summary line built by
 * answerText. For a descriptive quiz the line joins the non-blank answer texts stored on the
 * question. Otherwise the chosen option is found by matching the question number in answers, then
 * the option number in the question's options. Questions with nothing found show the
 * quiz_not_answered string. A tap reports the row's adapter position to the callback set with
 * setClickCallBack.
 */
package ir.almelix.mpapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.quizitems.DescAnswerItem;
import ir.almelix.mpapp.models.quizitems.OptionsItem;
import ir.almelix.mpapp.models.quizitems.QuestionsItem;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;

import java.util.List;

/**
 * The list of a quiz's questions. Under each question it shows the option the user chose
 * (answers given) or, for a descriptive quiz, the answers the user already sent.
 */
public class ListOfQuestionsAdapter extends RecyclerView.Adapter<ListOfQuestionsAdapter.QuestionHolder> {

    private final List<QuestionsItem> questions;
    /**
     * The user's picks, matched to questions by question number rather than by list position. May
     * be null.
     */
    private final List<QuizKeyModel> answers;
    private final Context context;
    private final AppText appTexts;
    private final AppConfig appConfig;
    private final FontHolder fontHolder;
    private final boolean isDark;
    /**
     * Decides which of the two answerText paths runs for every row.
     */
    private final boolean isDescriptive;
    private ClickCallBack clickCallBack;

    public ListOfQuestionsAdapter(List<QuestionsItem> questions, List<QuizKeyModel> answers, Context context, AppText appTexts, AppConfig appConfig, FontHolder fontHolder, boolean isDark, boolean isDescriptive) {
        this.questions = questions;
        this.answers = answers;
        this.context = context;
        this.appTexts = appTexts;
        this.appConfig = appConfig;
        this.fontHolder = fontHolder;
        this.isDark = isDark;
        this.isDescriptive = isDescriptive;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @NonNull
    @Override
    public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionHolder(LayoutInflater.from(context).inflate(R.layout.item_quiz_question, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionHolder holder, int position) {
        QuestionsItem question = questions.get(position);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, holder.title);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, holder.answer);
        // context is cast to AppCompatActivity, so the adapter must be built with an activity
        // context or binding throws ClassCastException.
        StyleHelper.setTextViewColor(appConfig, (AppCompatActivity) context, isDark, 5, holder.title);
        StyleHelper.setTextViewColor(appConfig, (AppCompatActivity) context, isDark, 3, holder.answer);
        // Numbering comes from the row position, so position 0 shows "1. " before the title.
        holder.title.setText((position + 1) + ". " + question.getTitle());
        holder.answer.setText(answerText(question));
        holder.itemView.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                if (clickCallBack != null) {
                    // The position is read when the row is tapped, not captured at bind time, so
                    // it follows later moves.
                    clickCallBack.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    private String answerText(QuestionsItem question) {
        if (isDescriptive) {
            StringBuilder sent = new StringBuilder();
            // Null or blank answer texts are skipped. The kept ones are trimmed and joined with
            // newlines, with no leading separator. Example: "  yes ", "" and "no" give "yes\nno".
            for (DescAnswerItem answer : question.getDescAnswers()) {
                if (answer.getAnswerText() != null && !answer.getAnswerText().trim().isEmpty()) {
                    sent.append(sent.length() > 0 ? "\n" : "").append(answer.getAnswerText().trim());
                }
            }
            return sent.length() > 0 ? sent.toString() : context.getString(R.string.quiz_not_answered);
        }
        // A null answers list counts as no picks at all.
        if (answers != null) {
            for (QuizKeyModel answer : answers) {
                // A pick whose aNum is 0 counts as unanswered and is passed over. The first pick
                // for this question that matches an option returns at once.
                if (answer.getQNum() == question.getQNum() && answer.getANum() != 0) {
                    for (OptionsItem option : question.getOptions()) {
                        if (option.getANum() != null && option.getANum() == answer.getANum()) {
                            // Example: a pick with qNum 2 and aNum 3, on question 2 whose option 3
                            // is titled "Paris", gives the Answered text, ": " and "Paris".
                            return appTexts.getAnswered() + ": " + option.getTitle();
                        }
                    }
                }
            }
        }
        // Reached when answers is null, holds no usable pick for this question, or the pick
        // matches none of the question's options.
        return context.getString(R.string.quiz_not_answered);
    }

    @Override
    public int getItemCount() {
        // A null question list gives an empty list instead of throwing.
        return questions == null ? 0 : questions.size();
    }

    public interface ClickCallBack {
        void onItemClick(int pos);
    }

    public static class QuestionHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView answer;

        QuestionHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            answer = itemView.findViewById(R.id.answer);
        }
    }
}
