package ir.tapsell.plus;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Merged helper: the downloader's status, pause and cancel by download id, and (as new da(9)) the
 * video cache's file-name generator, which names a URL's cached file by the MD5 of the URL plus
 * the URL's extension.
 */
public final class da {
    public final int kind;

    public da(int kind) {
        this.kind = kind;
    }

    /** File name of the URL's cached copy. */
    public String a(String url) {
        return n(url);
    }

    public static String n(String url) {
        String extension = "";
        int dot = url.lastIndexOf('.');
        int slash = url.lastIndexOf('/');
        if (dot != -1 && dot > slash && dot + 2 + 4 > url.length()) {
            extension = url.substring(dot + 1);
        }
        String md5;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            md5 = String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return extension.isEmpty() ? md5 : md5 + "." + extension;
    }

    public static pm r(int downloadId) {
        return d9.status(downloadId);
    }

    public static void y(int downloadId) {
        d9.pause(downloadId);
    }

    public static void j(int downloadId) {
        d9.cancel(downloadId);
    }
}
