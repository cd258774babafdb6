/*
 * Holds typed references to the views of the activity_pdf_view layout, so callers need no repeated
 * lookups. Both inflate overloads end in bind, and bind can also be given an existing view. bind
 * resolves every child by ID and throws NullPointerException naming the first ID it cannot find.
 * Only when all lookups succeed does it build the binding, whose top view is a FrameLayout held as
 * both rootView and root.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import es.voghdev.pdfviewpager.library.VerticalPdfViewPager;

import ir.almelix.mpapp.R;

public final class ActivityPdfViewBinding implements ViewBinding {
  /**
   * rootView and root hold the same FrameLayout, because bind passes the top view for both, so
   * getRoot() and the root field return one object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout controlBar;

  @NonNull
  public final IconicsImageView downArrow;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView pageNumSlash;

  @NonNull
  public final TextView pageNumText;

  @NonNull
  public final TextView pageNumTotalText;

  @NonNull
  public final VerticalPdfViewPager pdfViewPager;

  @NonNull
  public final TextView retry;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final IconicsImageView upArrow;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field of a
   * built binding is null.
   */
  private ActivityPdfViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout controlBar,
      @NonNull IconicsImageView downArrow, @NonNull ProgressBar downloadProgress,
      @NonNull TextView errorText, @NonNull AVLoadingIndicatorView loading,
      @NonNull LinearLayout loadingLayout, @NonNull TextView pageNumSlash,
      @NonNull TextView pageNumText, @NonNull TextView pageNumTotalText,
      @NonNull VerticalPdfViewPager pdfViewPager, @NonNull TextView retry,
      @NonNull FrameLayout root, @NonNull TextView sizeText, @NonNull IconicsImageView upArrow) {
    this.rootView = rootView;
    this.controlBar = controlBar;
    this.downArrow = downArrow;
    this.downloadProgress = downloadProgress;
    this.errorText = errorText;
    this.loading = loading;
    this.loadingLayout = loadingLayout;
    this.pageNumSlash = pageNumSlash;
    this.pageNumText = pageNumText;
    this.pageNumTotalText = pageNumTotalText;
    this.pdfViewPager = pdfViewPager;
    this.retry = retry;
    this.root = root;
    this.sizeText = sizeText;
    this.upArrow = upArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the top view gets no layout parameters generated from a parent and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only for layout parameters.
    // Attaching is done separately with addView, so the inflated view, not the parent, reaches
    // bind.
    View root = inflater.inflate(R.layout.activity_pdf_view, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException, so a
    // null parent only works with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Example: if only up_arrow is missing, every earlier lookup succeeds. id is left at
    // R.id.up_arrow when the block is left, and the message ends with that resource's name, in the
    // form package:id/up_arrow.
    missingId: {
      id = R.id.control_bar;
      LinearLayout controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.down_arrow;
      IconicsImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.page_num_slash;
      TextView pageNumSlash = ViewBindings.findChildViewById(rootView, id);
      if (pageNumSlash == null) {
        break missingId;
      }

      id = R.id.page_num_text;
      TextView pageNumText = ViewBindings.findChildViewById(rootView, id);
      if (pageNumText == null) {
        break missingId;
      }

      id = R.id.page_num_total_text;
      TextView pageNumTotalText = ViewBindings.findChildViewById(rootView, id);
      if (pageNumTotalText == null) {
        break missingId;
      }

      id = R.id.pdfViewPager;
      VerticalPdfViewPager pdfViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewPager == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // This cast runs between the retry and size_text lookups. A top view that is not a
      // FrameLayout therefore ends here in ClassCastException rather than the missing-ID message.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.size_text;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.up_arrow;
      IconicsImageView upArrow = ViewBindings.findChildViewById(rootView, id);
      if (upArrow == null) {
        break missingId;
      }

      return new ActivityPdfViewBinding((FrameLayout) rootView, controlBar, downArrow,
          downloadProgress, errorText, loading, loadingLayout, pageNumSlash, pageNumText,
          pageNumTotalText, pdfViewPager, retry, root, sizeText, upArrow);
    }
    // Reached only through a break, so id holds the ID just not found. getResourceName turns it
    // into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
