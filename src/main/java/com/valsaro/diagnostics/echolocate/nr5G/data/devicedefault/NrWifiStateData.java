/*
 * Stores one Wi-Fi state value as an ORMLite row in table NrWifiStateDataDCF, timestamped by the
 * constructor at the end of the class.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gBaseData;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Wi fi State data.
 * <p>
 * getWifiState: timestamp and getWiFiState.
 */
@DatabaseTable(tableName = "NrWifiStateDataDCF")
public class NrWifiStateData extends EchoLocateNr5gBaseData {
    @DatabaseField
    private Integer getWiFiState;


    public NrWifiStateData() {
    }

    public Integer getGetWiFiState() {
        return getWiFiState;
    }

    public void setGetWiFiState(final Integer getWiFiState) {
        this.getWiFiState = getWiFiState;
    }

    /**
     * Only the Wi-Fi state is printed; the timestamp is omitted.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this).append("getWiFiState", getWiFiState).toString();
    }

    /**
     * Passes the sampling timestamp to the base class; the state stays null until setGetWiFiState
     * is called.
     */
    public NrWifiStateData(long timestamp) {
        super(timestamp);
    }
}
