/*
 * Lets a caller supply animators for showing and hiding a view inside its parent; either method
 * may return null, which callers must handle.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ViewTransitionAnimator {
    @Nullable
    Animator createHideAnimator(@NonNull ViewGroup parent, @NonNull View view);

    @Nullable
    Animator createShowAnimator(@NonNull ViewGroup parent, @NonNull View view);
}
