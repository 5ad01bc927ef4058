/*
 * Holds one reading of the device's data network type as an ORMLite row in table
 * Nr5gDataNetworkTypeDataDCF. It keeps a separate eventTimestamp next to the timestamp passed to
 * the base class.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gBaseData;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 *getDataNetworkType : timestamp and getDataNetworkType
 */
@DatabaseTable(tableName = "Nr5gDataNetworkTypeDataDCF")
public class Nr5gDataNetworkTypeData extends EchoLocateNr5gBaseData {

    /**
     * Boxed Long, so it stays null until setEventTimestamp is called; the timestamp given to the
     * constructor does not fill it.
     */
    @DatabaseField
    private Long eventTimestamp;
    @DatabaseField
    private Integer getDataNetworkType;

    public Nr5gDataNetworkTypeData() {
    }

    public Nr5gDataNetworkTypeData(long timestamp) {
        super(timestamp);
    }

    public Long getEventTimestamp() {
        return eventTimestamp;
    }

    public Integer getGetDataNetworkType() {
        return getDataNetworkType;
    }

    public void setEventTimestamp(final long eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public void setGetDataNetworkType(final Integer getDataNetworkType) {
        this.getDataNetworkType = getDataNetworkType;
    }

    /**
     * Prints the inherited timestamp and the network type; eventTimestamp is not part of the
     * output.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this).append("timestamp", timestamp).append("getDataNetworkType", getDataNetworkType).toString();
    }
}
