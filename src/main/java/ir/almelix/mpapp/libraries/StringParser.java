package ir.almelix.mpapp.libraries;

/**
 * Plain (non-native) string parser. The screens that hold one only create it; the native
 * encode/decode work is done by NativeStringParser once OnlineDAO is ready.
 */
public class StringParser {

    public StringParser() {
    }
}
