/*
 * First half of the watermark loop: it moves the watermark to a new random spot and shows it
 * through the activity's static bridge, then schedules a new WatermarkHideTask 4000 ms later on
 * the same handler.
 */
package ir.almelix.mpapp.activities;

public final class WatermarkShowTask implements Runnable {
    public final ir.almelix.mpapp.activities.VideoStreamActivity activity;

    public WatermarkShowTask(ir.almelix.mpapp.activities.VideoStreamActivity videoStreamActivity) {
        this.activity = videoStreamActivity;
    }

    @Override
    public final void run() {
        ir.almelix.mpapp.activities.VideoStreamActivity activity = this.activity;
        ir.almelix.mpapp.activities.VideoStreamActivity.repositionWatermark(activity);
        ir.almelix.mpapp.activities.VideoStreamActivity.getWatermarkHandler(activity).postDelayed(new WatermarkHideTask(this),4000);
    }
}
