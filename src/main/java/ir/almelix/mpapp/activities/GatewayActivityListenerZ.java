package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

/**
 * Hears a gateway request's answer through GatewayResponseCallbackZ: the parsed Bs5Response, or
 * the error.
 */
public interface GatewayActivityListenerZ {
    void onError(SimpleError error);

    void onSuccess(Bs5Response response);
}
