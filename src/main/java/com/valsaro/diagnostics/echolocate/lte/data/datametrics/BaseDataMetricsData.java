/*
 * Abstract base for the data-metrics row classes in this package, adding a timestamp and a
 * network-type code to what EchoLocateLteBaseData carries. It has no @DatabaseTable of its own, so
 * ORMLite stores these two annotated fields as columns in each subclass's table.
 */
package com.valsaro.diagnostics.echolocate.lte.data.datametrics;

import com.j256.ormlite.field.DatabaseField;
import com.valsaro.diagnostics.echolocate.lte.data.EchoLocateLteBaseData;

public abstract class BaseDataMetricsData extends EchoLocateLteBaseData {

    /**
     * Wrapper types such as Long and Integer let ORMLite write SQL NULL when a value was never
     * set, where a primitive would store 0.
     */
    @DatabaseField
    private Long dataMetricsTimestamp;

    @DatabaseField
    private Integer networkType;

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
     * ORMLite builds entities through a no-argument constructor when it reads rows back, so every
     * subclass keeps one too.
     */
    public BaseDataMetricsData() {
    }

    /**
     * Hands dataId to the superclass constructor; nothing else is set here.
     */
    public BaseDataMetricsData(long dataId) {
        super(dataId);
    }
}
