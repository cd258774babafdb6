package ir.tapsell.plus;

/**
 * Stand-in for the downloader library's pause listener (not served by a registry).
 */
public interface Wh {
    void onPause();
}
