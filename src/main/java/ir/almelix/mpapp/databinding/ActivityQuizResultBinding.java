/*
 * Turns the activity_quiz_result view tree into one object whose public final fields point at each
 * view the results screen uses. The inflate overloads build the tree and hand it to bind. bind can
 * also be called directly on a tree that already exists. bind looks up every required id in a
 * fixed order and calls the private constructor only once all of them are found; otherwise it
 * throws, naming the first id it missed. An instance holds nothing but these references, and
 * getRoot returns the outer FrameLayout that all the other views sit under.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;
import lecho.lib.hellocharts.view.LineChartView;
import nl.dionsegijn.konfetti.KonfettiView;

import ir.almelix.mpapp.R;

/**
 * Binding for activity_quiz_result: the quiz results, their chart and the confetti over them.
 */
public final class ActivityQuizResultBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns. bind passes the same view as root too, so
   * both fields refer to one object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout as rootView, exposed as a public field so callers can reach it the same
   * way they reach the child views.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout actionbar;

  @NonNull
  public final IconicsImageView backIcon;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final TextView quizTitle;

  @NonNull
  public final TextView yourScore;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView thereIsNoResultYet;

  @NonNull
  public final LinearLayout greatResultLayout;

  @NonNull
  public final IconicsImageView greatResultIcon;

  @NonNull
  public final ImageView greatResultImg;

  @NonNull
  public final TextView greatResultCongratulations;

  @NonNull
  public final TextView greatResultExplain;

  /**
   * The result table is held as ...Text and ...Data pairs, three pairs in all. bind fails if
   * either half of any pair is absent from the layout.
   */
  @NonNull
  public final TextView resultTableBestResultText;

  @NonNull
  public final TextView resultTableBestResultData;

  @NonNull
  public final TextView resultTableMinPercentText;

  @NonNull
  public final TextView resultTableMinPercentData;

  @NonNull
  public final TextView resultTableYourStatusText;

  @NonNull
  public final TextView resultTableYourStatusData;

  @NonNull
  public final TextView yourResultsChart;

  /**
   * A hellocharts LineChartView. bind only finds it, so the caller must supply any chart data
   * afterwards.
   */
  @NonNull
  public final LineChartView chart;

  @NonNull
  public final CardView confirmBtnCard;

  @NonNull
  public final TextView confirmBtnText;

  /**
   * A KonfettiView from the konfetti library. It is bound like every other view, and nothing is
   * started on it here.
   */
  @NonNull
  public final KonfettiView konfetti;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor just stores the references.
   */
  private ActivityQuizResultBinding(FrameLayout rootView, FrameLayout root, LinearLayout actionbar, IconicsImageView backIcon, TextView actionbarTitle, TextView quizTitle, TextView yourScore, TextView score, TextView thereIsNoResultYet, LinearLayout greatResultLayout, IconicsImageView greatResultIcon, ImageView greatResultImg, TextView greatResultCongratulations, TextView greatResultExplain, TextView resultTableBestResultText, TextView resultTableBestResultData, TextView resultTableMinPercentText, TextView resultTableMinPercentData, TextView resultTableYourStatusText, TextView resultTableYourStatusData, TextView yourResultsChart, LineChartView chart, CardView confirmBtnCard, TextView confirmBtnText, KonfettiView konfetti) {
    this.rootView = rootView;
    this.root = root;
    this.actionbar = actionbar;
    this.backIcon = backIcon;
    this.actionbarTitle = actionbarTitle;
    this.quizTitle = quizTitle;
    this.yourScore = yourScore;
    this.score = score;
    this.thereIsNoResultYet = thereIsNoResultYet;
    this.greatResultLayout = greatResultLayout;
    this.greatResultIcon = greatResultIcon;
    this.greatResultImg = greatResultImg;
    this.greatResultCongratulations = greatResultCongratulations;
    this.greatResultExplain = greatResultExplain;
    this.resultTableBestResultText = resultTableBestResultText;
    this.resultTableBestResultData = resultTableBestResultData;
    this.resultTableMinPercentText = resultTableMinPercentText;
    this.resultTableMinPercentData = resultTableMinPercentData;
    this.resultTableYourStatusText = resultTableYourStatusText;
    this.resultTableYourStatusData = resultTableYourStatusData;
    this.yourResultsChart = yourResultsChart;
    this.chart = chart;
    this.confirmBtnCard = confirmBtnCard;
    this.confirmBtnText = confirmBtnText;
    this.konfetti = konfetti;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers need no cast to use the root
   * as a FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing. The root's layout params therefore come only
   * from its own XML.
   */
  @NonNull
  public static ActivityQuizResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. The parent is used only to
    // build matching LayoutParams, and bind is given the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_quiz_result, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a tree whose root is a FrameLayout and which contains every id listed below. A wrong
   * root type throws ClassCastException; a missing id throws NullPointerException.
   */
  @NonNull
  public static ActivityQuizResultBinding bind(@NonNull View rootView) {
    // The first absent view is named in the exception.
    int id;
    // This labelled block acts as a jump: any failed lookup breaks out past the return to the
    // throw, and id still holds the id that failed.
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails straight away,
      // even when every child exists.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.actionbar;
      // findChildViewById searches below rootView, not the root itself, and returns null when the
      // id is absent. Each result is tested before id is reassigned, which keeps id pointing at
      // the failing view.
      LinearLayout actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.back_icon;
      // Example: if actionbar is found but back_icon is not, the break leaves id equal to
      // R.id.back_icon. The message then names back_icon even when later views are missing too.
      IconicsImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.quiz_title;
      TextView quizTitle = ViewBindings.findChildViewById(rootView, id);
      if (quizTitle == null) {
        break missingId;
      }

      id = R.id.your_score;
      TextView yourScore = ViewBindings.findChildViewById(rootView, id);
      if (yourScore == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.there_is_no_result_yet;
      TextView thereIsNoResultYet = ViewBindings.findChildViewById(rootView, id);
      if (thereIsNoResultYet == null) {
        break missingId;
      }

      id = R.id.great_result_layout;
      LinearLayout greatResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (greatResultLayout == null) {
        break missingId;
      }

      id = R.id.great_result_icon;
      IconicsImageView greatResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (greatResultIcon == null) {
        break missingId;
      }

      id = R.id.great_result_img;
      ImageView greatResultImg = ViewBindings.findChildViewById(rootView, id);
      if (greatResultImg == null) {
        break missingId;
      }

      id = R.id.great_result_congratulations;
      TextView greatResultCongratulations = ViewBindings.findChildViewById(rootView, id);
      if (greatResultCongratulations == null) {
        break missingId;
      }

      id = R.id.great_result_explain;
      TextView greatResultExplain = ViewBindings.findChildViewById(rootView, id);
      if (greatResultExplain == null) {
        break missingId;
      }

      id = R.id.result_table_best_result_text;
      TextView resultTableBestResultText = ViewBindings.findChildViewById(rootView, id);
      if (resultTableBestResultText == null) {
        break missingId;
      }

      id = R.id.result_table_best_result_data;
      TextView resultTableBestResultData = ViewBindings.findChildViewById(rootView, id);
      if (resultTableBestResultData == null) {
        break missingId;
      }

      id = R.id.result_table_min_percent_text;
      TextView resultTableMinPercentText = ViewBindings.findChildViewById(rootView, id);
      if (resultTableMinPercentText == null) {
        break missingId;
      }

      id = R.id.result_table_min_percent_data;
      TextView resultTableMinPercentData = ViewBindings.findChildViewById(rootView, id);
      if (resultTableMinPercentData == null) {
        break missingId;
      }

      id = R.id.result_table_your_status_text;
      TextView resultTableYourStatusText = ViewBindings.findChildViewById(rootView, id);
      if (resultTableYourStatusText == null) {
        break missingId;
      }

      id = R.id.result_table_your_status_data;
      TextView resultTableYourStatusData = ViewBindings.findChildViewById(rootView, id);
      if (resultTableYourStatusData == null) {
        break missingId;
      }

      id = R.id.your_results_chart;
      TextView yourResultsChart = ViewBindings.findChildViewById(rootView, id);
      if (yourResultsChart == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.confirm_btn_card;
      CardView confirmBtnCard = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtnCard == null) {
        break missingId;
      }

      id = R.id.confirm_btn_text;
      TextView confirmBtnText = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtnText == null) {
        break missingId;
      }

      id = R.id.konfetti;
      // This is the last of 23 lookups, so reaching the return below means every required view was
      // found.
      KonfettiView konfetti = ViewBindings.findChildViewById(rootView, id);
      if (konfetti == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside root, so the rootView and root fields end
      // up as the same object.
      return new ActivityQuizResultBinding((FrameLayout) rootView, root, actionbar, backIcon, actionbarTitle, quizTitle, yourScore, score, thereIsNoResultYet, greatResultLayout, greatResultIcon, greatResultImg, greatResultCongratulations, greatResultExplain, resultTableBestResultText, resultTableBestResultData, resultTableMinPercentText, resultTableMinPercentData, resultTableYourStatusText, resultTableYourStatusData, yourResultsChart, chart, confirmBtnCard, confirmBtnText, konfetti);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it. A layout lacking
    // any listed id fails at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
