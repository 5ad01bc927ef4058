/*
 * Persists one LTE anchor record made of six values: a timestamp, a network type, the anchor LTE
 * cell id and PCI, a capability value and an RRC state. Records are built either from explicit
 * values or by copying another object through FiveGReflectionutil, which calls that object's
 * getters by name. Both constructors write the timestamp into dataMetricsTimestamp and copy it
 * into the inherited timestamp field. toString and toStringList render the six values in the same
 * order.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data.datametrics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gBaseData;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * No tableName is given, so ORMLite derives the table name from the class name.
 */
@DatabaseTable
public class EndcLteLog extends EchoLocateNr5gBaseData {
    @DatabaseField
    private long anchorLteCid;

    @DatabaseField
    private int anchorLtePci;

    @DatabaseField
    private long dataMetricsTimestamp;

    @DatabaseField
    private int endcCapability;

    @DatabaseField
    private int lteRrcState;

    @DatabaseField
    private int networkType;

    public EndcLteLog(long timestamp, int networkType, long anchorLteCid, int anchorLtePci, int endcCapability, int lteRrcState) {
        this.dataMetricsTimestamp = timestamp;
        // The inherited timestamp is kept equal to dataMetricsTimestamp, so base-class code and
        // getTimestamp see the same value.
        this.timestamp = dataMetricsTimestamp;
        this.networkType = networkType;
        this.anchorLteCid = anchorLteCid;
        this.anchorLtePci = anchorLtePci;
        this.endcCapability = endcCapability;
        this.lteRrcState = lteRrcState;
    }

    public long getAnchorLteCid() {
        return anchorLteCid;
    }

    public int getAnchorLtePci() {
        return anchorLtePci;
    }

    public int getEndcCapability() {
        return endcCapability;
    }

    public int getLteRrcState() {
        return lteRrcState;
    }

    public int getNetworkType() {
        return networkType;
    }

    /**
     * Reads dataMetricsTimestamp rather than the inherited field, so the result comes from this
     * class's own column.
     */
    @Override
    public long getTimestamp() {
        return dataMetricsTimestamp;
    }

    public String toString() {
        return new ToStringBuilder(this).append("dataMetricsTimestamp", this.dataMetricsTimestamp).append("networkType", this.networkType).append("anchorLteCid", this.anchorLteCid).append("anchorLtePci", this.anchorLtePci).append("endcCapability", this.endcCapability).append("lteRrcState", this.lteRrcState).toString();
    }

    /**
     * Returns six strings in a fixed column order: timestamp, networkType, anchorLteCid,
     * anchorLtePci, endcCapability, lteRrcState. For example, new EndcLteLog(1000, 13, 12345, 7,
     * 1, 2) yields ["1000","13","12345","7","1","2"].
     */
    public List<String> toStringList() {
        List<String> baseData = new ArrayList<>();
        baseData.add(String.valueOf(this.dataMetricsTimestamp));
        baseData.add(String.valueOf(this.networkType));
        baseData.add(String.valueOf(this.anchorLteCid));
        baseData.add(String.valueOf(this.anchorLtePci));
        baseData.add(String.valueOf(this.endcCapability));
        baseData.add(String.valueOf(this.lteRrcState));
        return baseData;
    }

    /**
     * ORMLite uses this no-argument constructor to create instances when it reads rows.
     */
    public EndcLteLog() {
    }

    /**
     * Copies from any object that exposes getters with these exact names. A null argument leaves
     * every field at its Java default of zero. Each getter's result arrives as a string from
     * callMethod, which is null when that getter failed, and is then converted by
     * Utils.NumberUtils.
     */
    public EndcLteLog(Object endcLteLog) {
        if (endcLteLog != null) {
            Class endcLteLogClass = FiveGReflectionutil.getclass(endcLteLog);
            this.networkType = Utils.NumberUtils.toInt(FiveGReflectionutil.callMethod(endcLteLogClass, "getNetworkType", endcLteLog));
            this.dataMetricsTimestamp = Utils.NumberUtils.toLong(FiveGReflectionutil.callMethod(endcLteLogClass, "getTimestamp", endcLteLog));
            // The timestamp is mirrored only after it has been read, which matches the order used
            // by the value constructor.
            this.timestamp = this.dataMetricsTimestamp;
            this.anchorLteCid = Utils.NumberUtils.toLong(FiveGReflectionutil.callMethod(endcLteLogClass, "getAnchorLteCid", endcLteLog));
            this.anchorLtePci = Utils.NumberUtils.toInt(FiveGReflectionutil.callMethod(endcLteLogClass, "getAnchorLtePci", endcLteLog));
            this.endcCapability = Utils.NumberUtils.toInt(FiveGReflectionutil.callMethod(endcLteLogClass, "getEndcCapability", endcLteLog));
            this.lteRrcState = Utils.NumberUtils.toInt(FiveGReflectionutil.callMethod(endcLteLogClass, "getLteRrcState", endcLteLog));
        }
    }
}
