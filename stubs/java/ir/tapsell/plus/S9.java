package ir.tapsell.plus;

/**
 * Stand-in for the downloader library's error (not served by a registry): a server error with its
 * message, or a connection error with its exception.
 */
public final class S9 {
    public boolean a;
    public boolean b;
    public String c;
    public Exception e;
}
