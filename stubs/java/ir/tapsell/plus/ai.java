package ir.tapsell.plus;

/**
 * Stand-in for the downloader library's start-or-resume listener (not served by a registry).
 */
public interface ai {
    void a();
}
