package ir.tapsell.plus;

/**
 * Stand-in for the downloader library's download listener (not served by a registry): a() on an
 * error, b() when the file is complete.
 */
public interface Rh {
    void a(S9 error);

    void b();
}
