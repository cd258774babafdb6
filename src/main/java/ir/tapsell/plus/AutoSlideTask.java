package ir.tapsell.plus;

import androidx.viewpager2.widget.ViewPager2;

/**
 * One step of a slider's auto-slide: the pager moves on to the next page, and from the last page
 * back to the first. SliderAutoSlideListener posts it again after each page change.
 */
public final class AutoSlideTask implements Runnable {
    public final ViewPager2 pager;

    public AutoSlideTask(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public final void run() {
        if (pager.getAdapter() == null || pager.getAdapter().getItemCount() < 2) {
            return;
        }
        int next = pager.getCurrentItem() + 1;
        if (next >= pager.getAdapter().getItemCount()) {
            next = 0;
        }
        pager.setCurrentItem(next, true);
    }
}
