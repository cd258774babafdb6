package ir.almelix.mpapp.models;

/**
 * An error handed to the screens: the backend's code (or a local one) and the text to show.
 */
public class SimpleError {
    private final int errorCode;
    private final String errorMessage;

    public SimpleError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
