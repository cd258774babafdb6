// Stand-in for the setup callback of the Myket/Bazaar in-app billing client (not served by the
// registry): told the store's answer code when the helper's setup ends.
package ir.tapsell.plus;

public interface BillingSetupCallback {
    void onSetupFinished(int responseCode);
}
