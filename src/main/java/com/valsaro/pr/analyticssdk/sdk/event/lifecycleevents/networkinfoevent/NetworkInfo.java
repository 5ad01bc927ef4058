package com.valsaro.pr.analyticssdk.sdk.event.lifecycleevents.networkinfoevent;

/**
 * Network type code and cell signal strength (dBm, as a string) filled by NetworkInformation.
 */
public class NetworkInfo {

    private int networkType;
    private String networkStrength;

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public String getNetworkStrength() {
        return networkStrength;
    }

    public void setNetworkStrength(String networkStrength) {
        this.networkStrength = networkStrength;
    }
}
