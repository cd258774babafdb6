/*
 * Glide target that shares the gallery's current image: the loaded bitmap is written to the media
 * store, and the resulting content uri is sent through a share chooser. Both the ready path and
 * the failed path restore the share button first, so the button is usable again whatever happens
 * next. After that, only the error snackbar or the chooser follows.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import ir.almelix.mpapp.libraries.AppUtil;

/**
 * Receives the gallery's current image as a bitmap and shares it: the image is put in the media
 * store and its uri sent with ACTION_SEND. Either way the share button comes back.
 */
public class ShareImageTarget extends CustomTarget<Bitmap> {
    private final GalleryShowActivity gallery;

    public ShareImageTarget(GalleryShowActivity gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        restoreButton();
        // insertImage returns null when the image cannot be stored, and that case ends with the
        // error snackbar and no share.
        String uri = MediaStore.Images.Media.insertImage(gallery.getContentResolver(), resource, "share", null);
        if (uri == null) {
            AppUtil.showSnackbar(gallery.appConfig, gallery, gallery.bind.root, gallery.appTexts.getError());
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        // The read grant lets the app picked in the chooser open the media store uri it receives.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        gallery.startActivity(Intent.createChooser(send, gallery.appTexts.getShare()));
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        restoreButton();
        AppUtil.showSnackbar(gallery.appConfig, gallery, gallery.bind.root, gallery.appTexts.getError());
    }

    /**
     * The bitmap is only handed to the media store and is never shown in a view, so there is
     * nothing to release when Glide clears the target.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    /**
     * Undoes the loading state: the spinner hides, the icon returns and the share layout accepts
     * taps again.
     */
    private void restoreButton() {
        gallery.bind.shareLoading.setVisibility(View.GONE);
        gallery.bind.shareIc.setVisibility(View.VISIBLE);
        gallery.bind.shareLayout.setEnabled(true);
    }
}
