/*
 * Parses a purchase JSON string, keeping the raw text and type along with the product id and
 * purchase token. Malformed JSON makes the constructor throw JSONException.
 */
package ir.tapsell.plus;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseInfo {
    public final String type;
    public final String json;
    public final String productId;
    public final String purchaseToken;

    public PurchaseInfo(String type, String json) throws JSONException {
        this.type = type;
        this.json = json;
        JSONObject jsonObject = new JSONObject(json);
        jsonObject.optString("orderId");
        jsonObject.optString("packageName");
        // A missing productId yields an empty string, not null.
        this.productId = jsonObject.optString("productId");
        jsonObject.optLong("purchaseTime");
        jsonObject.optInt("purchaseState");
        jsonObject.optString("developerPayload");
        // The token key wins. When it is absent, purchaseToken is used, and when both are absent
        // the result is an empty string.
        this.purchaseToken = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
    }

    @Override
    public final String toString() {
        return "PurchaseInfo(type:" + this.type + "):" + this.json;
    }
}
