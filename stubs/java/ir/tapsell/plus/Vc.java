// Stand-in for the Myket/Bazaar in-app billing helper (IabHelper; not served by the registry). It
// answers as an installed store where the user has paid for nothing: setup succeeds, the
// inventory holds only what a test's own call to own() put there, and a purchase flow ends
// unpaid (user cancelled), or "already owned" for such a product.
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Vc {
    /** Purchase finished: the store's result and, on success, the purchase. */
    public interface a {
        void a(ResponseResult result, PurchaseInfo info);
    }

    public interface InventoryListener {
        void onInventoryReceived(ResponseResult result, Inventory inventory);
    }

    public interface ConsumeListener {
        void onPurchaseComplete(ResponseResult result);
    }

    private static final Map<String, String> OWNED = new LinkedHashMap<>();

    public final Context d;
    public final String publicKey;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean setupDone;
    private boolean disposed;

    public Vc(Context context, String publicKey) {
        this.d = context.getApplicationContext();
        this.publicKey = publicKey;
    }

    /** Marks a product as bought in the store with the given token: only tests call this. */
    public static synchronized void own(String productId, String token) {
        OWNED.put(productId, token);
    }

    /** Forgets every product that own() marked. */
    public static synchronized void clearOwned() {
        OWNED.clear();
    }

    public void startSetup(BillingSetupCallback callback) {
        handler.post(() -> {
            if (!disposed) {
                setupDone = true;
                callback.onSetupFinished(0);
            }
        });
    }

    public void queryInventoryAsync(InventoryListener listener) {
        checkSetup();
        Inventory inventory = new Inventory();
        synchronized (Vc.class) {
            for (Map.Entry<String, String> e : OWNED.entrySet()) {
                inventory.purchases.put(e.getKey(), purchase(e.getKey(), e.getValue(), ""));
            }
        }
        handler.post(() -> {
            if (!disposed) {
                listener.onInventoryReceived(new ResponseResult(0, "Inventory refresh successful."), inventory);
            }
        });
    }

    /** The store's purchase screen: nothing is paid, so it answers cancelled (or already owned). */
    public void launchPurchaseFlow(Activity activity, String productId, int requestCode, a listener, String payload) {
        checkSetup();
        boolean owned;
        synchronized (Vc.class) {
            owned = OWNED.containsKey(productId);
        }
        ResponseResult result = owned ? new ResponseResult(7, "Item already owned.")
                : new ResponseResult(1, "User canceled.");
        handler.post(() -> {
            if (!disposed) {
                listener.a(result, null);
            }
        });
    }

    /** Uses up a bought product, so that it can be bought again. */
    public void consumeAsync(PurchaseInfo purchase, ConsumeListener listener) {
        checkSetup();
        boolean owned;
        synchronized (Vc.class) {
            owned = purchase.purchaseToken.equals(OWNED.get(purchase.productId));
            if (owned) {
                OWNED.remove(purchase.productId);
            }
        }
        ResponseResult result = owned ? new ResponseResult(0, "Successful consume of sku " + purchase.productId)
                : new ResponseResult(8, "Error consuming sku " + purchase.productId);
        handler.post(() -> {
            if (!disposed) {
                listener.onPurchaseComplete(result);
            }
        });
    }

    public void dispose() {
        disposed = true;
        setupDone = false;
    }

    private void checkSetup() {
        if (!setupDone || disposed) {
            throw new IllegalStateException("IAB helper is not set up.");
        }
    }

    private PurchaseInfo purchase(String productId, String token, String payload) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", productId);
            json.put("packageName", d.getPackageName());
            json.put("purchaseToken", token);
            json.put("developerPayload", payload);
            return new PurchaseInfo("inapp", json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
