/*
 * Immutable pair of an application identifier in hex and its text label, as built by
 * IccCommunicator.parseAidInfo.
 */
package com.valsaro.tmoid.helperlib.sit.icc;

public class IccAidInfo {
    public final String aid;
    public final String label;

    public IccAidInfo(String aid, String label) {
        this.aid = aid;
        this.label = label;
    }

    public String getAid() {
        return aid;
    }

    public String getLabel() {
        return label;
    }
}
