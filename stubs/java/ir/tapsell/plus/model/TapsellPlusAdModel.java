package ir.tapsell.plus.model;

/** Stand-in for the Tapsell Plus SDK's answer to an ad request: the id to show the ad with. */
public class TapsellPlusAdModel {
    private final String responseId;
    private final String zoneId;

    public TapsellPlusAdModel(String responseId, String zoneId) {
        this.responseId = responseId;
        this.zoneId = zoneId;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getZoneId() {
        return zoneId;
    }
}
