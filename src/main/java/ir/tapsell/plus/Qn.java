/*
 * Concatenates the two strings; a null argument appears as the text "null".
 */
package ir.tapsell.plus;

public final class Qn {

    public static String c(String first, String second) {
        return first + second;
    }
}
