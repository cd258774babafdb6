package ir.tapsell.plus.model;

/** Stand-in for the Tapsell Plus SDK's error of showing an ad. */
public class TapsellPlusErrorModel {
    private final String errorMessage;

    public TapsellPlusErrorModel(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
