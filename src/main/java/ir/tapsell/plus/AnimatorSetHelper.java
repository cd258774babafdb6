/*
 * Plays a list of animators together while stretching the set to the latest end time of any
 * member.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AnimatorSetHelper {
    /**
     * The latest end is start delay plus duration, e.g. delay 100 with duration 250 against delay
     * 0 with duration 300 gives 350; a 0-to-0 ValueAnimator of that length is inserted at index 0
     * of the caller's list, and an empty list yields a zero-length one.
     */
    public static void playTogetherPadded(@NonNull AnimatorSet animatorSet, @NonNull ArrayList list) {
        int size = list.size();
        long j = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) list.get(i);
            j = Math.max(j, animator.getStartDelay() + animator.getDuration());
        }
        Animator ofInt = ValueAnimator.ofInt(0, 0);
        ofInt.setDuration(j);
        list.add(0, ofInt);
        animatorSet.playTogether(list);
    }
}
