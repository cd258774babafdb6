package ir.tapsell.plus;

/**
 * Stand-in for the downloader library's request builder (not served by a registry): the URL, the
 * folder, the file name and the priority of a download.
 */
public final class f9 {
    public String a;
    public String b;
    public String c;
    public sj d = sj.MEDIUM;

    public d9 a() {
        return new d9(a, b, c, d);
    }
}
