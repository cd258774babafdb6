package ir.almelix.mpapp.fragments;

import java.util.List;

import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.SimpleError;

/**
 * The screen itself is written by its own issue; only the listener that CallbackAdapter kind 10
 * casts to is here.
 */
public class CartListFragment {

    public interface CartListListener {
        void onError(SimpleError error);

        void onSuccess(List<CartItem> response);
    }
}
