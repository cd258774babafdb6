/*
 * Shows the descriptive quiz's questions as a scrollable list inside
 * QuizDescriptiveAnswersActivity and opens a single question when one is tapped. onCreate pulls
 * the config, texts and fonts it needs from the host activity. onCreateView then marks the
 * activity as being on the list, resets any voice player, paints the background and builds the
 * adapter over the activity's questions. A tap stores the chosen position on the activity before
 * SingleQuestionDescFragment is swapped in.
 */
package ir.almelix.mpapp.fragments.quiz.descriptive;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;
import ir.almelix.mpapp.adapters.ListOfQuestionsAdapter;
import ir.almelix.mpapp.databinding.FragmentQuizQuestionListBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

public class ListOfQuestionsDescFragment extends Fragment {

    FragmentQuizQuestionListBinding bind;
    private boolean isDark;
    private QuizDescriptiveAnswersActivity activity;
    private Context context;
    private LayoutInflater inflater;
    private SharedPrefDAO sharedPrefDAO;
    private RootConfig rootConfig;
    private AppText appTexts;
    private AppConfig appConfig;
    private FontHolder fontHolder;
    ListOfQuestionsAdapter questionsAdapter;

    public ListOfQuestionsDescFragment() {
    }

    public void newInstance() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be QuizDescriptiveAnswersActivity; any other host throws
        // ClassCastException here, and every later step reads fields from it.
        activity = (QuizDescriptiveAnswersActivity) getActivity();
        context = getActivity();
        sharedPrefDAO = new SharedPrefDAO(context);
        fontHolder = new FontHolder(context);
        inflater = activity.getLayoutInflater();
        // The config comes from the activity's offlineDAO, so it must already be loaded when this
        // fragment is created; appConfig and appTexts are both taken from it.
        rootConfig = activity.offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        isDark = sharedPrefDAO.g();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentQuizQuestionListBinding.inflate(inflater, container, false);
        // indicate that user in list of questions
        activity.where_is_user = 1;
        activity.onListOfQuestionsSelectedHappened();
        // This runs on every view creation, so coming back to the list resets the activity's
        // player whenever one exists.
        ReleaseVoicePlayerIfNotNull();
        ColorsAndBackgroundsHandler();
        RecyclerViewHandler();
        return bind.getRoot();
    }

    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getQuizActivityQuizHostingBackgroundColor(), 3));
    }

    private void ReleaseVoicePlayerIfNotNull() {
        if (activity.mPlayer != null) {
            activity.mPlayer.reset();
        }
    }

    private void RecyclerViewHandler() {
        questionsAdapter = new ListOfQuestionsAdapter(activity.questions, null, context, appTexts, appConfig, fontHolder, isDark, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        bind.recyclerView.setLayoutManager(layoutManager);
        bind.recyclerView.setVisibility(View.VISIBLE);
        bind.recyclerView.setItemAnimator(new DefaultItemAnimator());
        bind.recyclerView.setAdapter(questionsAdapter);
        // CurrentQuestionPos is written before the new fragment is created and swapped in, so the
        // activity already holds the tapped position when SingleQuestionDescFragment takes over;
        // the fragment also gets the same position through newInstance.
        questionsAdapter.setClickCallBack(pos -> {
            activity.CurrentQuestionPos = pos;
            SingleQuestionDescFragment fragment = new SingleQuestionDescFragment();
            fragment.newInstance(pos);
            QuizDescriptiveAnswersActivity.replaceFragment(activity, fragment, "SingleQuestionDescFragment");
        });
    }
}
