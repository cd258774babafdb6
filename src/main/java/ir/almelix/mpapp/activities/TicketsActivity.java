package ir.almelix.mpapp.activities;

import java.util.List;

import ir.almelix.mpapp.models.Ticket;
import ir.almelix.mpapp.models.SimpleError;

/**
 * The screen itself is written by its own issue; only the listener that CallbackAdapter kind 7
 * casts to is here.
 */
public class TicketsActivity {

    public interface TicketsListener {
        void onError(SimpleError error);

        void onSuccess(List<Ticket> response);
    }
}
