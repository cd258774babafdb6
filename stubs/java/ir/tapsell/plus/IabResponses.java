// Stand-in for the response-code texts of the Myket/Bazaar in-app billing client (not served by
// the registry).
package ir.tapsell.plus;

public final class IabResponses {
    private static final String[] TEXTS = {"OK", "User Canceled", "Unknown", "Billing Unavailable",
            "Item unavailable", "Developer Error", "Error", "Item Already Owned", "Item not owned"};

    private IabResponses() {
    }

    /** The text of a store code: 0 to 8 as the store names them, any other code as unknown. */
    public static String describe(int code) {
        if (code >= 0 && code < TEXTS.length) {
            return code + ":" + TEXTS[code];
        }
        return code + ":Unknown IAB Helper Error";
    }
}
