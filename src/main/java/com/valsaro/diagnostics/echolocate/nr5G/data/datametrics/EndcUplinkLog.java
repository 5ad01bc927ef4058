/*
 * Persists a three-value uplink record: a timestamp, a network type and an uplink network value.
 * It is built from explicit values, from another object through the name-based getter calls in
 * FiveGReflectionutil, or left empty for ORMLite. getTimestamp and toStringList read the class's
 * own dataMetricsTimestamp column.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data.datametrics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gBaseData;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable
public class EndcUplinkLog extends EchoLocateNr5gBaseData {
    @DatabaseField
    private long dataMetricsTimestamp;

    @DatabaseField
    private int networkType;

    @DatabaseField
    private int uplinkNetwork;

    public EndcUplinkLog(long timestamp, int networkType, int uplinkNetwork) {
        this.dataMetricsTimestamp = timestamp;
        // The inherited timestamp is set to the same value so both fields agree.
        this.timestamp = dataMetricsTimestamp;
        this.networkType = networkType;
        this.uplinkNetwork = uplinkNetwork;
    }

    public int getNetworkType() {
        return networkType;
    }

    public long getTimestamp() {
        return dataMetricsTimestamp;
    }

    public int getUplinkNetwork() {
        return uplinkNetwork;
    }

    /**
     * Three entries in the order timestamp, networkType, uplinkNetwork. For example, (500, 20, 1)
     * becomes ["500","20","1"].
     */
    public List<String> toStringList() {
        List<String> baseData = new ArrayList<>();
        baseData.add(String.valueOf(this.dataMetricsTimestamp));
        baseData.add(String.valueOf(this.networkType));
        baseData.add(String.valueOf(this.uplinkNetwork));
        return baseData;
    }

    /**
     * A null source leaves all fields at zero. Otherwise each getter is called by name and its
     * string result is converted to a number.
     */
    public EndcUplinkLog(Object endcUplinkLog) {
        if (endcUplinkLog != null) {
            Class endcUplinkLogClass = FiveGReflectionutil.getclass(endcUplinkLog);
            this.networkType = Utils.NumberUtils.toInt(FiveGReflectionutil.callMethod(endcUplinkLogClass, "getNetworkType", endcUplinkLog));
            this.dataMetricsTimestamp = Utils.NumberUtils.toLong(FiveGReflectionutil.callMethod(endcUplinkLogClass, "getTimestamp", endcUplinkLog));
            this.timestamp = this.dataMetricsTimestamp;
            this.uplinkNetwork = Utils.NumberUtils.toInt(FiveGReflectionutil.callMethod(endcUplinkLogClass, "getUplinkNetwork", endcUplinkLog));
        }
    }

    /**
     * ORMLite uses this no-argument constructor to load rows.
     */
    public EndcUplinkLog() {
    }
}
