/*
 * Immutable value pairing a network type with a mobile subtype, either of which may be null.
 */
package ir.tapsell.plus;

import androidx.annotation.Nullable;

public final class NetworkConnectionInfo extends ConnectionInfo {
    public final ConnectionInfo.NetworkType networkType;
    public final ConnectionInfo.MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(ConnectionInfo.NetworkType networkType, ConnectionInfo.MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Nullable
    @Override
    public ConnectionInfo.MobileSubtype getMobileSubtype() {
        return mobileSubtype;
    }

    @Nullable
    @Override
    public ConnectionInfo.NetworkType getNetworkType() {
        return networkType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Values are compared through the getters, so another ConnectionInfo implementation
        // holding equal values also counts as equal.
        if (o instanceof ConnectionInfo) {
            ConnectionInfo that = (ConnectionInfo) o;
            // Nulls are handled on each side: a null field matches only a null getter result.
            return (this.networkType == null ? that.getNetworkType() == null : this.networkType.equals(that.getNetworkType())) && (this.mobileSubtype == null ? that.getMobileSubtype() == null : this.mobileSubtype.equals(that.getMobileSubtype()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash starts at 1000003, XORs in the type hash, multiplies by 1000003 and XORs in the
        // subtype hash. A null field contributes 0.
        int h = 1000003;
        h ^= (networkType == null) ? 0 : networkType.hashCode();
        h *= 1000003;
        h ^= (mobileSubtype == null) ? 0 : mobileSubtype.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "NetworkConnectionInfo{" +
                "networkType=" + networkType +
                ", mobileSubtype=" + mobileSubtype +
                "}";
    }
}
