/*
 * Binds a layout holding a single RecyclerView under a LinearLayout root. bind uses a labelled
 * block: a successful lookup returns from inside the block, and a failed one breaks out to the
 * code after it, which turns the id last tried into the exception message.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.almelix.mpapp.R;

/**
 * Binding for fragment_quiz_question_list: the list of a quiz's questions.
 */
public final class FragmentQuizQuestionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; bind casts the root once and passes it in both positions.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The constructor only stores the references; bind has already ensured they are non-null.
   */
  private FragmentQuizQuestionListBinding(LinearLayout rootView, LinearLayout root, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent serves only to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_quiz_question_list, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizQuestionListBinding bind(@NonNull View rootView) {
    // The first absent view is named in the exception.
    int id;
    missingId: {
      // This cast runs before the lookup, so a root of the wrong type throws ClassCastException
      // even if recycler_view is also missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        // Breaking out skips the return, so control reaches the getResourceName call after the
        // block with id still set to recycler_view.
        break missingId;
      }

      // rootView is cast a second time here; both casts refer to the same object.
      return new FragmentQuizQuestionListBinding((LinearLayout) rootView, root, recyclerView);
    }
    // getResourceName turns the integer id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
