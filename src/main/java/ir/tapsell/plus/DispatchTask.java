/*
 * Runs one of eight deferred operations on a single payload, chosen by the action code fixed at
 * construction. Each code expects a payload of one particular type, and run casts the payload to
 * that type. A code paired with the wrong payload type throws ClassCastException when the task
 * runs.
 */
package ir.tapsell.plus;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewKt;

import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;

public final class DispatchTask implements Runnable {

    public final int action;
    public final Object payload;

    public DispatchTask(Object payload, int action) {
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                TapsellPlusManager.j((AdRequestParameters) payload);
                return;
            case 1:
                ((Toolbar) payload).invalidateMenu();
                return;
            case 2:
                ViewKt.a((ViewAction) payload);
                return;
            case 3:
                // getClass() throws NullPointerException on a null host before a HostTask with
                // code 17 is built and handed to the host's executor.
                TaskHost host = (TaskHost) payload;
                host.getClass();
                HostTask task = new HostTask(host, 17);
                host.executor.execute(task);
                return;
            case 4:
                PendingTask.execute((PendingTask) payload);
                return;
            case 5:
                TaskExecutor.execute((Runnable) payload);
                return;
            case 6:
                DeferredTask.execute((DeferredTask) payload);
                return;
            // Every code outside 0 to 6, negatives included, lands here and expects a
            // ShowParameter.
            default:
                AdDisplay.show((ShowParameter) payload);
                return;
        }
    }
}
