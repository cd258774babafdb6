/*
 * Second half of the watermark loop, run on VideoStreamActivity's main-thread handler: it hides
 * the watermark text and posts the activity's show task again 2000 ms later, leaving a 2-second
 * gap between appearances.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

public final class WatermarkHideTask implements Runnable {
    public final ir.almelix.mpapp.activities.WatermarkShowTask showTask;

    public WatermarkHideTask(ir.almelix.mpapp.activities.WatermarkShowTask watermarkShowTask) {
        this.showTask = watermarkShowTask;
    }

    @Override
    public final void run() {
        ir.almelix.mpapp.activities.WatermarkShowTask showTask = this.showTask;
        showTask.activity.bind.txtWatermark.setVisibility(View.GONE);
        ir.almelix.mpapp.activities.VideoStreamActivity.getWatermarkHandler(showTask.activity).postDelayed(ir.almelix.mpapp.activities.VideoStreamActivity.getWatermarkRunnable(showTask.activity),2000);
    }
}
