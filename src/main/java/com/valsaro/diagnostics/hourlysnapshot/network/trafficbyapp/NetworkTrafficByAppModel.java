/*
 * Stored per-uid traffic record with two sets of counters. The reference counters keep the
 * readings supplied by the caller, and the used counters hold the totals that calculateUsage
 * builds from differences between successive reference values. hasAnyUsage decides whether a
 * computed record is kept, and toString prints every counter for logs.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;

import java.util.Arrays;

@DatabaseTable
public class NetworkTrafficByAppModel extends StoredData {

    /**
     * Column name shared with queries that filter records by uid.
     */
    public static final String COLUMN_NAME_UID = "uId";

    @DatabaseField
    public long usedRxWiFiBytes;

    @DatabaseField
    public long usedRxMobileBytes;

    @DatabaseField
    public long usedTxWiFiBytes;

    @DatabaseField
    public long usedTxMobileBytes;

    @DatabaseField(columnName = COLUMN_NAME_UID)
    public int uId;

    /**
     * Stored as one serialized value rather than one column per package name.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public String[] packageNames;

    /**
     * calculateUsage subtracts the earlier reference value from the newer one, and it leaves these
     * fields at zero on the models it returns.
     */
    @DatabaseField
    public long referenceRxWiFiBytes;

    @DatabaseField
    public long referenceTxWiFiBytes;

    @DatabaseField
    public long referenceRxMobileBytes;

    @DatabaseField
    public long referenceTxMobileBytes;

    public NetworkTrafficByAppModel(long timestamp) {
        super(timestamp);
    }

    public NetworkTrafficByAppModel() {
    }

    /**
     * Only the four used counters are checked, so a model holding nothing but reference values
     * reports no usage.
     */
    public boolean hasAnyUsage() {
        return usedRxWiFiBytes != 0 || usedTxWiFiBytes != 0 || usedRxMobileBytes != 0 || usedTxMobileBytes != 0;
    }

    @Override
    public String toString() {
        return "NetworkTrafficByAppModel{" +
                "uId=" + uId +
                ", packageNames=" + Arrays.toString(packageNames) +
                ", usedRxWiFiBytes=" + usedRxWiFiBytes +
                ", usedRxMobileBytes=" + usedRxMobileBytes +
                ", usedTxWiFiBytes=" + usedTxWiFiBytes +
                ", usedTxMobileBytes=" + usedTxMobileBytes +
                ", referenceRxWiFiBytes=" + referenceRxWiFiBytes +
                ", referenceRxMobileBytes=" + referenceRxMobileBytes +
                ", referenceTxWiFiBytes=" + referenceTxWiFiBytes +
                ", referenceTxMobileBytes=" + referenceTxMobileBytes +
                "} " + super.toString();
    }
}
