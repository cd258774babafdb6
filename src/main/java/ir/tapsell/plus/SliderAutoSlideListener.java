/*
 * Restarts a slider's auto-slide timer each time ViewPager2 selects a page, when the host's app
 * config has auto-slide on. The task and handler are shared with the host, and the delay comes
 * from the same config.
 */
package ir.tapsell.plus;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.PostBuilder;

public final class SliderAutoSlideListener extends ViewPager2.OnPageChangeCallback {
    public final PostBuilder host;
    public final AutoSlideTask autoSlideTask;
    public final Handler handler;

    public SliderAutoSlideListener(PostBuilder host, AutoSlideTask autoSlideTask, Handler handler) {
        super();
        this.host = host;
        this.autoSlideTask = autoSlideTask;
        this.handler = handler;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        PostBuilder host = this.host;
        // Only the exact string "1" enables it; for any other value nothing is removed, so a run
        // posted earlier still fires.
        if (host.appConfig.getSliderAutoSlideActive().equals("1")) {
            AutoSlideTask task = this.autoSlideTask;
            Handler handler = this.handler;
            // Removing first drops the pending run, so each selection restarts the countdown
            // instead of adding another.
            handler.removeCallbacks(task);
            int delay = AppUtil.toInt(host.appConfig.getSliderAutoSlideDelay());
            // The delay in milliseconds is clamped to 1000 through 20000; 500 becomes 1000 and
            // 30000 becomes 20000.
            if (delay < 1000) {
                delay = 1000;
            }
            if (delay > 20000) {
                delay = 20000;
            }
            handler.postDelayed(task, delay);
        }
    }
}
