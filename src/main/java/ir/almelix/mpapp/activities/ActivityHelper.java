package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

/**
 * The screen itself is written by its own issue; only the listener that CallbackAdapter kind 0-2 and 12 on (its default)
 * casts to is here.
 */
public class ActivityHelper {

    public interface ActivityListener {
        void onError(SimpleError error);

        void onSuccess(Bs5Response response);
    }
}
