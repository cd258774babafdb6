package ir.almelix.mpapp.activities;

import java.util.List;

import ir.almelix.mpapp.models.FormOrder;
import ir.almelix.mpapp.models.SimpleError;

/**
 * The screen itself is written by its own issue; only the listener that CallbackAdapter kind 9
 * casts to is here.
 */
public class FormOrdersListActivity {

    public interface OrdersListListener {
        void onError(SimpleError error);

        void onSuccess(List<FormOrder> response);
    }
}
