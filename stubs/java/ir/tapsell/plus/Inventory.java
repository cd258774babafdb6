// Stand-in for the inventory of the Myket/Bazaar in-app billing client (not served by the
// registry): the purchases that the store holds for the user, by product id.
package ir.tapsell.plus;

import java.util.HashMap;

public final class Inventory {
    public final HashMap<String, PurchaseInfo> purchases = new HashMap<>();
}
