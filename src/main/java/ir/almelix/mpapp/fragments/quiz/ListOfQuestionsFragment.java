/*
 * Shows the quiz's questions as a list inside QuizActivity and opens a single question when one is
 * tapped. onCreate caches the host activity, preferences, fonts and the root config read from the
 * activity's offline store. onCreateView, which the fragment lifecycle calls afterwards, relies on
 * those fields. The list adapter is built on the activity's own questions and currentAnswers, so
 * the list shows the same state the activity holds. A tap records the position on the activity and
 * replaces this fragment with a SingleQuestion for that position.
 */
package ir.almelix.mpapp.fragments.quiz;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.almelix.mpapp.activities.QuizActivity;
import ir.almelix.mpapp.adapters.ListOfQuestionsAdapter;
import ir.almelix.mpapp.databinding.FragmentQuizQuestionListBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

public class ListOfQuestionsFragment extends Fragment {

    ListOfQuestionsAdapter questionsAdapter;
    private QuizActivity activity;
    private Context context;
    FragmentQuizQuestionListBinding bind;
    private LayoutInflater inflater;
    private SharedPrefDAO sharedPrefDAO;
    private AppText appTexts;
    private AppConfig appConfig;
    private RootConfig rootConfig;
    private FontHolder fontHolder;
    private boolean isDark;


    public void newInstance() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // QuizActivity.
        activity = (QuizActivity) getActivity();
        FragmentActivity fragmentActivity = getActivity();
        context = fragmentActivity;
        sharedPrefDAO = new SharedPrefDAO(fragmentActivity);
        fontHolder = new FontHolder(context);

        inflater = activity.getLayoutInflater();

        rootConfig = activity.offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        isDark = sharedPrefDAO.g();
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        bind = FragmentQuizQuestionListBinding.inflate(inflater, container, false);
        // Marks the list as the user's current place before notifying the activity, so the
        // callback runs with the updated value.
        activity.where_is_user = 1;
        activity.onListOfQuestionsSelectedHappened();


        // The steps run in this order: reset any player left on the activity, apply the themed
        // background, then build the list.
        ReleaseVoicePlayerIfNotNull();
        ColorsAndBackgroundsHandler();
        RecyclerViewHandler();
        return bind.getRoot();
    }


    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getQuizActivityQuizHostingBackgroundColor(), 3));
    }

    private void RecyclerViewHandler() {
        //setAdapter
        questionsAdapter = new ListOfQuestionsAdapter(activity.questions, activity.currentAnswers, context, appTexts, appConfig, fontHolder, isDark, false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        bind.recyclerView.setLayoutManager(mLayoutManager);
        bind.recyclerView.setVisibility(View.VISIBLE);
        bind.recyclerView.setItemAnimator(new DefaultItemAnimator());
        bind.recyclerView.setAdapter(questionsAdapter);

        questionsAdapter.setClickCallBack(new ListOfQuestionsAdapter.ClickCallBack() {
            @Override
            public void onItemClick(int pos) {
                // The position is stored on the activity before the new fragment is made, and it
                // is also passed through newInstance, so both the activity and SingleQuestion know
                // which question is shown.
                activity.CurrentQuestionPos = pos;
                SingleQuestion singleQuestion = new SingleQuestion();
                singleQuestion.newInstance(pos);
                QuizActivity.replaceFragment(activity, singleQuestion, "SingleQuestion");
            }
        });

    }


    private void ReleaseVoicePlayerIfNotNull() {
        // The player is reset only when the activity already has one; with no player, there is
        // nothing to do.
        if (activity.mPlayer != null) {
            activity.mPlayer.reset();
        }
    }
}
