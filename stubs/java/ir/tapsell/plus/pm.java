package ir.tapsell.plus;

/**
 * Stand-in for the downloader library's download status (not served by a registry).
 */
public enum pm {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
