/*
 * Holds typed references to the views of the category_fragment layout. The references can be built
 * in two ways: inflate builds the view tree and passes its top view to bind, or bind is called
 * directly on a tree that was already inflated. bind looks up each required child by id in a fixed
 * order. It stops and throws at the first one that is absent, so a finished object has every field
 * set. The rootView and root fields hold the same FrameLayout object: one is returned by getRoot
 * and the other is exposed as a public field.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

public final class CategoryFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final HorizontalScrollView boxedHsViewRoot;

  @NonNull
  public final LinearLayout boxedView;

  @NonNull
  public final LinearLayout boxedViewRoot;

  @NonNull
  public final View divider;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final IconicsImageView nothingFoundIcon;

  @NonNull
  public final TextView nothingFoundText;

  @NonNull
  public final LinearLayout nothingFoundView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final FrameLayout root;

  private CategoryFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull HorizontalScrollView boxedHsViewRoot,
      @NonNull LinearLayout boxedView, @NonNull LinearLayout boxedViewRoot, @NonNull View divider,
      @NonNull AVLoadingIndicatorView loading, @NonNull LinearLayout loadingView,
      @NonNull IconicsImageView nothingFoundIcon, @NonNull TextView nothingFoundText,
      @NonNull LinearLayout nothingFoundView, @NonNull RecyclerView recyclerview,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.boxedHsViewRoot = boxedHsViewRoot;
    this.boxedView = boxedView;
    this.boxedViewRoot = boxedViewRoot;
    this.divider = divider;
    this.loading = loading;
    this.loadingView = loadingView;
    this.nothingFoundIcon = nothingFoundIcon;
    this.nothingFoundText = nothingFoundText;
    this.nothingFoundView = nothingFoundView;
    this.recyclerview = recyclerview;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top view gets no layout params from a container and stays
    // detached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the top view;
    // attaching is done separately below, so the same path serves both attach and no-attach
    // callers.
    View root = inflater.inflate(R.layout.category_fragment, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id lookups happen in bind; inflate only creates the tree and optionally attaches it.
    return bind(root);
  }

  @NonNull
  public static CategoryFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when the block is left early it names
    // the view that was missing.
    int id;
    // Each lookup breaks out of this labelled block on null; reaching the return inside it means
    // all eleven children were found.
    missingId: {
      id = R.id.background_image;
      // findChildViewById has a generic return type, so the result is cast to the declared type
      // here; a view of another class under this id fails with a ClassCastException rather than
      // producing null.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.boxed_hs_view_root;
      HorizontalScrollView boxedHsViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (boxedHsViewRoot == null) {
        break missingId;
      }

      id = R.id.boxed_view;
      LinearLayout boxedView = ViewBindings.findChildViewById(rootView, id);
      if (boxedView == null) {
        break missingId;
      }

      id = R.id.boxed_view_root;
      LinearLayout boxedViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (boxedViewRoot == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nothing_found_icon;
      IconicsImageView nothingFoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (nothingFoundIcon == null) {
        break missingId;
      }

      id = R.id.nothing_found_text;
      TextView nothingFoundText = ViewBindings.findChildViewById(rootView, id);
      if (nothingFoundText == null) {
        break missingId;
      }

      id = R.id.nothing_found_view;
      LinearLayout nothingFoundView = ViewBindings.findChildViewById(rootView, id);
      if (nothingFoundView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // root needs no lookup because it is the top view itself; if the layout's top view is not a
      // FrameLayout, this cast throws ClassCastException.
      FrameLayout root = (FrameLayout) rootView;

      return new CategoryFragmentBinding((FrameLayout) rootView, backgroundImage, boxedHsViewRoot,
          boxedView, boxedViewRoot, divider, loading, loadingView, nothingFoundIcon,
          nothingFoundText, nothingFoundView, recyclerview, root);
    }
    // Reached only after a break. getResourceName turns the int id into its package:type/entry
    // name, so a missing recyclerview gives a message ending in id/recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
