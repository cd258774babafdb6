/*
 * Binds the activity_video_aparat_stream layout by inflating it, or by taking an existing root,
 * and finding its full-screen icon and WebView by id. bind checks both children before it builds
 * the binding, so an instance holds only non-null views. A missing child ends in a
 * NullPointerException that names its resource id.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;

/**
 * Binding for activity_video_aparat_stream: the web view and the full-screen icon above it.
 */
public final class ActivityVideoAparatStreamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IconicsImageView fullscreenIcon;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final WebView webView;

  private ActivityVideoAparatStreamBinding(@NonNull FrameLayout rootView,
      @NonNull IconicsImageView fullscreenIcon, @NonNull FrameLayout root, @NonNull WebView webView) {
    this.rootView = rootView;
    this.fullscreenIcon = fullscreenIcon;
    this.root = root;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoAparatStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAparatStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the layout root, not the parent, comes back for bind. Attaching is done
    // by hand below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_aparat_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAparatStreamBinding bind(@NonNull View rootView) {
    int id;
    // The icon is looked up before the root cast, so a missing icon is reported even when the root
    // is not a FrameLayout. A missing web_view is reported only after the cast succeeds.
    missingId: {
      id = R.id.fullscreen_icon;
      IconicsImageView fullscreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenIcon == null) {
        break missingId;
      }

      FrameLayout root = (FrameLayout) rootView;

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityVideoAparatStreamBinding((FrameLayout) rootView, fullscreenIcon, root, webView);
    }
    // id is the lookup that broke out of the block, for example R.id.web_view when only the icon
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
