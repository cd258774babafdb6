package ir.tapsell.plus;

/** Stand-in for the Tapsell Plus SDK's banner sizes (width x height in dp). */
public enum TapsellPlusBannerType {
    BANNER_320x50(320, 50),
    BANNER_320x100(320, 100),
    BANNER_250x250(250, 250),
    BANNER_300x250(300, 250);

    public final int width;
    public final int height;

    TapsellPlusBannerType(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
