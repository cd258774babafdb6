package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

/**
 * The answer to a profile request sent through EditProfileApiCallback.
 */
public interface EditProfileResponseListener {
    void onError2(SimpleError error);

    void onSuccess(Bs5Response response);
}
