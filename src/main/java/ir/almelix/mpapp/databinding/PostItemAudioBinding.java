/*
 * Gives typed access to the audio item: card, loading indicator, play/pause image, title,
 * total-time text, seek bar, warning text and an emphasis layer. bind requires the first seven ids
 * in that order and throws a NullPointerException naming the first absent one. The emphasis layer
 * is fetched separately in the constructor with findViewById. All fields are final and set once,
 * so a binding refers to a single inflated item for its whole life.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Typed handles to the views of the post_item_audio layout, the face of a VoicePlayer.
 */
public final class PostItemAudioBinding implements ViewBinding {
  /**
   * getRoot returns this root. It is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final ImageView playpause;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totaltime;

  @NonNull
  public final SeekBar voiceseek;

  @NonNull
  public final TextView warn;

  /** The highlight layer over the card, flashed when the screen jumps to the playing audio. */
  @NonNull
  public final View emphasisLayout;

  private PostItemAudioBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull AVLoadingIndicatorView loading, @NonNull ImageView playpause,
      @NonNull TextView title, @NonNull TextView totaltime, @NonNull SeekBar voiceseek,
      @NonNull TextView warn) {
    this.rootView = rootView;
    this.card = card;
    this.loading = loading;
    this.playpause = playpause;
    this.title = title;
    this.totaltime = totaltime;
    this.voiceseek = voiceseek;
    this.warn = warn;
    // This view is fetched here rather than in bind, so it is not among the ids bind reports as
    // missing. findViewById also checks the root itself, whereas findChildViewById searches only
    // descendants.
    this.emphasisLayout = rootView.findViewById(R.id.emphasis_layout);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the item is built detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the item's own root, which bind needs. parent serves only
    // for layout params here.
    View root = inflater.inflate(R.layout.post_item_audio, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; a null one throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostItemAudioBinding bind(@NonNull View rootView) {
    int id;
    // The order of the seven lookups below decides which id the error names. For example, if the
    // title and the seek bar are both absent, title is reported.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.playpause;
      ImageView playpause = ViewBindings.findChildViewById(rootView, id);
      if (playpause == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totaltime;
      TextView totaltime = ViewBindings.findChildViewById(rootView, id);
      if (totaltime == null) {
        break missingId;
      }

      id = R.id.voiceseek;
      SeekBar voiceseek = ViewBindings.findChildViewById(rootView, id);
      if (voiceseek == null) {
        break missingId;
      }

      id = R.id.warn;
      TextView warn = ViewBindings.findChildViewById(rootView, id);
      if (warn == null) {
        break missingId;
      }

      // The root is cast only after all seven views are found, so a wrong root type shows up as
      // ClassCastException at this point.
      return new PostItemAudioBinding((LinearLayout) rootView, card, loading, playpause, title,
          totaltime, voiceseek, warn);
    }
    // id holds the first lookup that failed, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
