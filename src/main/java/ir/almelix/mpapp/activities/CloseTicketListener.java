package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

/**
 * Result of closing a ticket: on success the ticket is loaded again (its status becomes closed and
 * the bottom bar offers only a new reply); on error the close button and the status come back.
 */
public final class CloseTicketListener implements OnlineDAO.BasicResponseListener {

    public final TicketShowActivity ticketActivity;

    public CloseTicketListener(TicketShowActivity ticketActivity) {
        this.ticketActivity = ticketActivity;
    }

    @Override
    public void onSuccess(Bs5Response bs5Response) {
        if (ticketActivity.isDestroyed()) {
            return;
        }
        ticketActivity.setResult(Activity.RESULT_OK);
        TicketShowActivity.refreshTicket(ticketActivity);
        AppUtil.showSnackbar(ticketActivity.appConfig, ticketActivity.activity, ticketActivity.bind.root, bs5Response.getFa());
    }

    @Override
    public void onError2(SimpleError error) {
        if (ticketActivity.isDestroyed()) {
            return;
        }
        ticketActivity.bind.loadingStatus.setVisibility(View.GONE);
        ticketActivity.bind.statusValue.setVisibility(View.VISIBLE);
        ticketActivity.bind.closeTicketCard.setVisibility(View.VISIBLE);
        AppUtil.showSnackbar(ticketActivity.appConfig, ticketActivity.activity, ticketActivity.bind.root, error.getErrorMessage());
    }
}
