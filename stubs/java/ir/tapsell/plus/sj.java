package ir.tapsell.plus;

/**
 * Stand-in for the downloader library's request priority (not served by a registry); it sets the
 * priority of the download's thread.
 */
public enum sj {
    LOW,
    MEDIUM,
    HIGH
}
