package ir.tapsell.plus;

/**
 * Stand-in for the video cache library's total-size LRU disk usage (not served by a registry):
 * the cache folder is kept under 512 MB.
 */
public final class Mn extends Gf {
    private final long maxSize;

    public Mn() {
        this.maxSize = 512L * 1024 * 1024;
    }

    @Override
    protected boolean accept(long totalSize, int count) {
        return totalSize <= maxSize;
    }
}
