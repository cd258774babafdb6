package ir.tapsell.plus;

/**
 * Build constants: the market this build is for (a, one of the market ids d to g), whether push
 * messages (FCM) are on (b) and the plan of the build (c).
 */
public final class Co {
    public final String d = "bazaar";
    public final String e = "myket";
    public final String f = "googleplay";
    public final String g = "private";
    // The market is one of the ids above, so both equals and == match it.
    public final String a = e;
    public final boolean b = true;
    // A trial build: MainActivity shows its demo notice for "demo" and "demo_plus".
    public final String c = "demo";
}
