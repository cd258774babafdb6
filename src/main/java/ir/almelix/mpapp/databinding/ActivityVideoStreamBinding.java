/*
 * Holds typed references to the activity_video_stream layout: a PlayerView, a watermark TextView
 * and the top LinearLayout. inflate always hands the inflated view to bind. bind builds the
 * binding only when both children are found, and otherwise throws NullPointerException naming the
 * missing ID.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.almelix.mpapp.R;

public final class ActivityVideoStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView txtWatermark;

  private ActivityVideoStreamBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerView playerView, @NonNull LinearLayout root, @NonNull TextView txtWatermark) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.root = root;
    this.txtWatermark = txtWatermark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own top view.
    // Attaching is done by addView only when asked, which throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.activity_video_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoStreamBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Example: if player_view is present but txt_watermark is not, id is left at
    // R.id.txt_watermark and the message names that resource.
    missingId: {
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Cast before the txt_watermark lookup, so a top view that is not a LinearLayout throws
      // ClassCastException even if the watermark is missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.txt_watermark;
      TextView txtWatermark = ViewBindings.findChildViewById(rootView, id);
      if (txtWatermark == null) {
        break missingId;
      }

      return new ActivityVideoStreamBinding((LinearLayout) rootView, playerView, root, txtWatermark);
    }
    // Only a break reaches here, so id is the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
