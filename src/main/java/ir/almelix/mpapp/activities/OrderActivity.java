package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.SimpleError;

/**
 * The screen itself is written by its own issue; only the listener that CallbackAdapter kind 11
 * casts to is here.
 */
public class OrderActivity {

    public interface OrderListener {
        void onError(SimpleError error);

        void onSuccess(Order response);
    }
}
