/*
 * Stores a single integer for the device's active network as an ORMLite row in table
 * NrActiveNetworkDataDCF, timestamped through the base-class constructor.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gBaseData;

/**
 *getActiveNetwork : timestamp and getActiveNetwork object
 */
@DatabaseTable(tableName = "NrActiveNetworkDataDCF")
public class NrActiveNetworkData extends EchoLocateNr5gBaseData {
    @DatabaseField
    private Integer getActiveNetwork;

    /**
     * ORMLite needs this no-argument constructor to build instances when it reads rows back.
     */
    public NrActiveNetworkData() {
    }

    public NrActiveNetworkData(long timestamp) {
        super(timestamp);
    }

    public Integer getGetActiveNetwork() {
        return getActiveNetwork;
    }

    public void setGetActiveNetwork(final Integer getActiveNetwork) {
        this.getActiveNetwork = getActiveNetwork;
    }

    /**
     * Plain string concatenation, so an unset value prints as getActiveNetwork:null, and no
     * timestamp appears.
     */
    @Override
    public String toString() {
        return "getActiveNetwork:" + getActiveNetwork;
    }
}
