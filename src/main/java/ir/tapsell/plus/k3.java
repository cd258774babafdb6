package ir.tapsell.plus;

import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.util.UnstableApi;

import ir.almelix.mpapp.activities.PostActivity;

/**
 * Answer of the post screen's permission request (the location of a map block): handed to the
 * screen.
 */
@UnstableApi
public final class k3 implements ActivityResultCallback<Boolean> {
    public final PostActivity activity;
    public final int kind;

    public k3(PostActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        activity.onLocationPermissionResult(Boolean.TRUE.equals(granted));
    }
}
