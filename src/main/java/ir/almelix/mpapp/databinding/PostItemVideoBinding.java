/*
 * Binds the post_item_video layout: a CardView holding a media3 PlayerView plus a watermark
 * TextView, with the root LinearLayout also exposed as root. inflate builds the view tree and
 * passes it to bind, which checks player_card, player_view and txt_watermark in order and throws
 * NullPointerException naming the first missing one. The binding only holds the views; attaching a
 * player to playerView is left to callers.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.almelix.mpapp.R;

public final class PostItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView playerCard;

  @NonNull
  public final PlayerView playerView;

  /**
   * Same object as rootView, taken by a cast in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView txtWatermark;

  /**
   * Private, so bind is the only way to build an instance, after every lookup has succeeded.
   */
  private PostItemVideoBinding(@NonNull LinearLayout rootView, @NonNull CardView playerCard,
      @NonNull PlayerView playerView, @NonNull LinearLayout root,
      @NonNull TextView txtWatermark) {
    this.rootView = rootView;
    this.playerCard = playerCard;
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
  public static PostItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.post_item_video, parent, false);
    // Calling with attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostItemVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id first, so a break leaves the first missing ID in it and skips all later
    // checks.
    missingId: {
      id = R.id.player_card;
      CardView playerCard = ViewBindings.findChildViewById(rootView, id);
      if (playerCard == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast sits between lookups: a non-LinearLayout root raises ClassCastException only
      // after player_card and player_view are found, and before txt_watermark is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.txt_watermark;
      TextView txtWatermark = ViewBindings.findChildViewById(rootView, id);
      if (txtWatermark == null) {
        break missingId;
      }

      return new PostItemVideoBinding((LinearLayout) rootView, playerCard, playerView, root,
          txtWatermark);
    }
    // For example, with both player views present but txt_watermark absent, id is
    // R.id.txt_watermark and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
