package ir.tapsell.plus;

/**
 * Stand-in for the downloader library's progress (not served by a registry): bytes received so far
 * and the total, -1 when the server does not say.
 */
public final class Aj {
    public final long a;
    public final long b;

    public Aj(long current, long total) {
        this.a = current;
        this.b = total;
    }
}
