package ir.tapsell.plus;

/**
 * Stand-in for the downloader library's progress listener (not served by a registry).
 */
public interface Xh {
    void a(Aj progress);
}
