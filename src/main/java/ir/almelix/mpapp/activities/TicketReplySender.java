/*
 * Receives the reply text from NativeStringParser and turns it into an add_ticket_reply request.
 * onSuccess builds the request from the user id, the ticket id and the attachment given at
 * construction, and enqueues it through the activity's OnlineDAO. The anonymous listener handles
 * the server result: on success it refreshes the ticket and closes the dialog; on error it
 * restores the submit button and shows the message on the dialog window. Every UI update first
 * checks that the activity is not destroyed, because results arrive asynchronously.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.dataproviders.BasicResponseCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.StyleHelper;

import java.util.HashMap;

// Sends the parsed reply text to the server as a new ticket reply.
public final class TicketReplySender implements NativeStringParser.ParseCallback {
    /**
     * Sent unchanged as the "attachment" field of the request.
     */
    public final String attachment;
    /**
     * Gives access to the TicketShowActivity and its reply dialog; all UI state is reached through
     * it.
     */
    public final TicketShowActivity.SubmitReplyListener dialogHolder;

    public TicketReplySender(TicketShowActivity.SubmitReplyListener dialog, String attachment) {
        this.dialogHolder = dialog;
        this.attachment = attachment;
    }

    @Override
    public void onSuccess(String reply) {
        final TicketShowActivity activity = this.dialogHolder.ticketActivity;
        OnlineDAO dao = activity.onlineDAO;
        String accountId = activity.offlineDAO.getUserId();
        String ticketId = this.dialogHolder.ticketActivity.ticket_id;

        OnlineDAO.BasicResponseListener callback = new OnlineDAO.BasicResponseListener() {
            @Override
            public void onSuccess(Bs5Response response) {
                // The response can arrive after the activity has been destroyed, and its views
                // must not be touched then.
                if (!TicketReplySender.this.dialogHolder.ticketActivity.activity.isDestroyed()){
                    TicketShowActivity.loadTicketReplies(TicketReplySender.this.dialogHolder.ticketActivity);
                    TicketShowActivity.refreshTicket(TicketReplySender.this.dialogHolder.ticketActivity);

                    // RESULT_OK tells a caller that started this activity for a result that the
                    // ticket changed.
                    TicketReplySender.this.dialogHolder.ticketActivity.setResult(Activity.RESULT_OK);
                    // Clears the captcha field and swaps the loading indicator back for the submit
                    // card, so the dialog is in its initial state if it is shown again.
                    TicketReplySender.this.dialogHolder.ticketActivity.dialogBind.captchaEt.setText("");
                    TicketReplySender.this.dialogHolder.ticketActivity.dialogBind.loading.setVisibility(View.GONE);
                    TicketReplySender.this.dialogHolder.ticketActivity.dialogBind.submitCard.setVisibility(View.VISIBLE);
                    TicketReplySender.this.dialogHolder.dialog.dismiss();

                    // The success message goes on the activity root because the dialog has just
                    // been dismissed; errors go on the dialog's window because it stays open.
                    AppUtil.showSnackbar(TicketReplySender.this.dialogHolder.ticketActivity.appConfig,
                            TicketReplySender.this.dialogHolder.ticketActivity.activity,
                            TicketReplySender.this.dialogHolder.ticketActivity.bind.root,
                            response.getFa());
                }
            }

            @Override
            public void onError2(SimpleError error) {
                if (!TicketReplySender.this.dialogHolder.ticketActivity.activity.isDestroyed()) {
                    TicketReplySender.this.dialogHolder.ticketActivity.dialogBind.loading.setVisibility(View.GONE);
                    TicketReplySender.this.dialogHolder.ticketActivity.dialogBind.submitCard.setVisibility(View.VISIBLE);

                    AppUtil.showSnackbar(TicketReplySender.this.dialogHolder.ticketActivity.appConfig,
                            TicketReplySender.this.dialogHolder.ticketActivity.activity,
                            (ViewGroup) TicketReplySender.this.dialogHolder.dialog.getWindow().getDecorView(),
                            error.getErrorMessage());
                }
            }
        };

        HashMap<String, Object> data = StyleHelper.mapOfPairs(
                "packagename", "com.example.app",
                "user_id", accountId);
        // The reply, attachment and ticket id are added after the map is created, next to the
        // package name and user id.
        data.put("reply", reply);
        data.put("attachment", this.attachment);
        data.put("ticket_id", ticketId);

        // "Ticket" and "add_ticket_reply" choose the server module and action; dao.appKey
        // identifies the app.
        MajorRequestJson request = new MajorRequestJson(dao.appKey, "Ticket", "add_ticket_reply", data);
        // enqueue runs the call asynchronously, and BasicResponseCallback routes its outcome to
        // the listener above.
        dao.apiService.sendMajorRequest(request).enqueue(new BasicResponseCallback(dao, callback));
    }

    @Override
    public void onError(String s) {
        // Parsing failed, so no request is sent; the submit button is restored so the user can
        // retry.
        if (!this.dialogHolder.ticketActivity.activity.isDestroyed()) {
            this.dialogHolder.ticketActivity.dialogBind.loading.setVisibility(View.GONE);
            this.dialogHolder.ticketActivity.dialogBind.submitCard.setVisibility(View.VISIBLE);
            AppUtil.showSnackbar(this.dialogHolder.ticketActivity.appConfig,
                    this.dialogHolder.ticketActivity.activity,
                    (ViewGroup) this.dialogHolder.dialog.getWindow().getDecorView(),
                    s);
        }
    }
}
