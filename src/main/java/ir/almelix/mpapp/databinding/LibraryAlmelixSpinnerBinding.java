/*
 * Binds the icon and title that a merge layout adds into an existing spinner. A merge layout has
 * no root of its own, so inflate requires the parent, inflates directly into it and then binds
 * against that parent. getRoot therefore returns the spinner rather than a new view. bind looks up
 * the two ids below the root and throws a NullPointerException naming the first one absent.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;

/**
 * Typed handles to the views of the library_almelix_spinner layout. The layout is a merge, so its
 * views are added straight into the spinner, which serves as the root.
 */
public final class LibraryAlmelixSpinnerBinding implements ViewBinding {
  /**
   * This is typed as plain View because it is whatever parent the views were merged into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final IconicsImageView spinnerIcon;

  @NonNull
  public final TextView spinnerTitle;

  private LibraryAlmelixSpinnerBinding(@NonNull View rootView,
      @NonNull IconicsImageView spinnerIcon, @NonNull TextView spinnerTitle) {
    this.rootView = rootView;
    this.spinnerIcon = spinnerIcon;
    this.spinnerTitle = spinnerTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryAlmelixSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails with a NullPointerException labelled parent before inflation,
    // because a merge layout cannot be inflated without a root to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the icon and title become direct children of
    // the spinner.
    inflater.inflate(R.layout.library_almelix_spinner, parent);
    return bind(parent);
  }

  @NonNull
  public static LibraryAlmelixSpinnerBinding bind(@NonNull View rootView) {
    // bind can also be called on a spinner that already holds the merged views. Only descendants
    // are searched, so the spinner's own id is never matched.
    int id;
    missingId: {
      id = R.id.spinner_icon;
      IconicsImageView spinnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIcon == null) {
        break missingId;
      }

      id = R.id.spinner_title;
      TextView spinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTitle == null) {
        break missingId;
      }

      return new LibraryAlmelixSpinnerBinding(rootView, spinnerIcon, spinnerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
