package ir.tapsell.plus.model;

/** Stand-in for the Tapsell Plus SDK's ad networks. */
public enum AdNetworks {
    TAPSELL
}
