package ir.tapsell.plus;

/**
 * Stand-in for the video cache library's storage-utilities logger (not served by a registry).
 */
public final class sm {
    public static final Af a = new Af("StorageUtils");

    private sm() {
    }
}
