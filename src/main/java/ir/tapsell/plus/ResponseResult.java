/*
 * Pairs a billing response code with a readable message built once in the constructor.
 */
package ir.tapsell.plus;

public final class ResponseResult {
    public final String message;
    public final int responseCode;

    public ResponseResult(int responseCode, String message) {
        this.responseCode = responseCode;
        // A null or blank message is replaced by IabResponses.describe of the code; otherwise that
        // description is appended in parentheses after the caller's text.
        if (message == null || message.trim().length() == 0) {
            this.message = IabResponses.describe(responseCode);
        } else {
            this.message = message + " (response: " + IabResponses.describe(responseCode) + ")";
        }
    }

    @Override
    public final String toString() {
        return "IabResult: " + this.message;
    }
}
