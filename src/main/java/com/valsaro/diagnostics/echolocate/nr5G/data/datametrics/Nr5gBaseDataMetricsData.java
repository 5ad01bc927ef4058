/*
 * Abstract base that adds two persisted columns, a metrics timestamp and a network type, to
 * EchoLocateNr5gBaseData. Both are boxed types, so an unset value is stored as null rather than
 * zero. Subclasses fill them through the setters.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data.datametrics;

import com.j256.ormlite.field.DatabaseField;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gBaseData;

public abstract class Nr5gBaseDataMetricsData extends EchoLocateNr5gBaseData {
    @DatabaseField
    private Long dataMetricsTimestamp;
    @DatabaseField
    private Integer networkType;

    public Nr5gBaseDataMetricsData() {
    }

    public Long getDataMetricsTimestamp() {
        return dataMetricsTimestamp;
    }

    public Integer getNetworkType() {
        return networkType;
    }

    public void setDataMetricsTimestamp(Long dataMetricsTimestamp) {
        this.dataMetricsTimestamp = dataMetricsTimestamp;
    }

    public void setNetworkType(Integer networkType) {
        this.networkType = networkType;
    }

    /**
     * Passes the timestamp only to the superclass. dataMetricsTimestamp stays null until
     * setDataMetricsTimestamp is called.
     */
    public Nr5gBaseDataMetricsData(long timestamp) {
        super(timestamp);
    }
}
