package ir.tapsell.plus;

/**
 * String-building outline: appends a value and a closing text, then gives the whole string.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static String appendTail(StringBuilder sb, long value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }
}
