/*
 * Persists one cell record of fourteen values: a timestamp, a network type, a PSCell PCI, an SSB
 * beam index with three float measurements, a PDSCH beam index with three float measurements, a
 * band name, a bandwidth and an SSB beam count. It is built from explicit values, from another
 * object by calling its getters by name through FiveGReflectionutil, or left empty for ORMLite.
 * The timestamp is kept in dataMetricsTimestamp and mirrored into the inherited timestamp field.
 * toStringList renders all fourteen values in constructor-parameter order.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data.datametrics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gBaseData;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable
public class NrMmwCellLog extends EchoLocateNr5gBaseData {
    @DatabaseField
    private long dataMetricsTimestamp;

    @DatabaseField
    private int networkType;

    @DatabaseField
    private int nrPscellPci;

    @DatabaseField
    private int ssbBeamIndex;

    @DatabaseField
    private float ssbBrsrp;

    @DatabaseField
    private float ssbBrsrq;

    @DatabaseField
    private float ssbSnr;

    @DatabaseField
    private int pdschBeamIndex;

    @DatabaseField
    private float pdschBrsrp;

    @DatabaseField
    private float pdschBrsrq;

    @DatabaseField
    private float pdschSnr;

    /**
     * nrBandName is the only String column, and it is the one value that is not converted through
     * Utils.NumberUtils.
     */
    @DatabaseField
    private String nrBandName;

    @DatabaseField
    private int nrBandwidth;

    @DatabaseField
    private int numberOfSsbBeams;

    /**
     * Parameters are stored as given, with no range checks.
     */
    public NrMmwCellLog(long timestamp, int networkType, int nrPscellPci, int ssbBeamIndex, float ssbBrsrp, float ssbBrsrq, float ssbSnr, int pdschBeamIndex, float pdschBrsrp, float pdschBrsrq, float pdschSnr, String nrBandName, int nrBandwidth, int numberOfSsbBeams) {
        this.dataMetricsTimestamp = timestamp;
        // Mirroring keeps the inherited timestamp equal to dataMetricsTimestamp.
        this.timestamp = dataMetricsTimestamp;
        this.networkType = networkType;
        this.nrPscellPci = nrPscellPci;
        this.ssbBeamIndex = ssbBeamIndex;
        this.ssbBrsrp = ssbBrsrp;
        this.ssbBrsrq = ssbBrsrq;
        this.ssbSnr = ssbSnr;
        this.pdschBeamIndex = pdschBeamIndex;
        this.pdschBrsrp = pdschBrsrp;
        this.pdschBrsrq = pdschBrsrq;
        this.pdschSnr = pdschSnr;
        this.nrBandName = nrBandName;
        this.nrBandwidth = nrBandwidth;
        this.numberOfSsbBeams = numberOfSsbBeams;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getNrBandName() {
        return nrBandName;
    }

    public int getNrBandwidth() {
        return nrBandwidth;
    }

    public int getNrPscellPci() {
        return nrPscellPci;
    }

    public int getNumberOfSsbBeams() {
        return numberOfSsbBeams;
    }

    public int getPdschBeamIndex() {
        return pdschBeamIndex;
    }

    public float getPdschBrsrp() {
        return pdschBrsrp;
    }

    public float getPdschBrsrq() {
        return pdschBrsrq;
    }

    public float getPdschSnr() {
        return pdschSnr;
    }

    public int getSsbBeamIndex() {
        return ssbBeamIndex;
    }

    public float getSsbBrsrp() {
        return ssbBrsrp;
    }

    public float getSsbBrsrq() {
        return ssbBrsrq;
    }

    public float getSsbSnr() {
        return ssbSnr;
    }

    /**
     * Returns this class's own dataMetricsTimestamp column.
     */
    public long getTimestamp() {
        return dataMetricsTimestamp;
    }

    /**
     * The output order matches the constructor's parameter order, so consumers that read by
     * position depend on it. Floats use Java's default formatting, so -85.5f becomes "-85.5". A
     * null nrBandName is passed to String.valueOf(Object) and becomes the four-character string
     * "null".
     */
    public List<String> toStringList() {
        List<String> baseData = new ArrayList<>();
        baseData.add(String.valueOf(this.dataMetricsTimestamp));
        baseData.add(String.valueOf(this.networkType));
        baseData.add(String.valueOf(this.nrPscellPci));
        baseData.add(String.valueOf(this.ssbBeamIndex));
        baseData.add(String.valueOf(this.ssbBrsrp));
        baseData.add(String.valueOf(this.ssbBrsrq));
        baseData.add(String.valueOf(this.ssbSnr));
        baseData.add(String.valueOf(this.pdschBeamIndex));
        baseData.add(String.valueOf(this.pdschBrsrp));
        baseData.add(String.valueOf(this.pdschBrsrq));
        baseData.add(String.valueOf(this.pdschSnr));
        baseData.add(String.valueOf(this.nrBandName));
        baseData.add(String.valueOf(this.nrBandwidth));
        baseData.add(String.valueOf(this.numberOfSsbBeams));
        return baseData;
    }

    /**
     * ORMLite uses this no-argument constructor when it reads rows.
     */
    public NrMmwCellLog() {
    }

    /**
     * Copies all fourteen values from any object that has getters with these names. A null source
     * leaves numbers at zero and nrBandName at null. Numeric results are converted by
     * Utils.NumberUtils after each call to callMethod.
     */
    public NrMmwCellLog(Object nrMmwCellLog) {
        if (nrMmwCellLog != null) {
            Class nrMmwCellLogClass = FiveGReflectionutil.getclass(nrMmwCellLog);
            this.networkType = Utils.NumberUtils.toInt(FiveGReflectionutil.callMethod(nrMmwCellLogClass, "getNetworkType", nrMmwCellLog));
            this.dataMetricsTimestamp = Utils.NumberUtils.toLong(FiveGReflectionutil.callMethod(nrMmwCellLogClass, "getTimestamp", nrMmwCellLog));
            // The timestamp is mirrored right after it is read, just as in the value constructor.
            this.timestamp = this.dataMetricsTimestamp;
            this.nrPscellPci = Utils.NumberUtils.toInt(FiveGReflectionutil.callMethod(nrMmwCellLogClass, "getNrPscellPci", nrMmwCellLog));
            this.ssbBeamIndex = Utils.NumberUtils.toInt(FiveGReflectionutil.callMethod(nrMmwCellLogClass, "getSsbBeamIndex", nrMmwCellLog));
            this.ssbBrsrp = Utils.NumberUtils.toFloat(FiveGReflectionutil.callMethod(nrMmwCellLogClass, "getSsbBrsrp", nrMmwCellLog));
            this.ssbBrsrq = Utils.NumberUtils.toFloat(FiveGReflectionutil.callMethod(nrMmwCellLogClass, "getSsbBrsrq", nrMmwCellLog));
            this.ssbSnr = Utils.NumberUtils.toFloat(FiveGReflectionutil.callMethod(nrMmwCellLogClass, "getSsbSnr", nrMmwCellLog));
            this.pdschBeamIndex = Utils.NumberUtils.toInt(FiveGReflectionutil.callMethod(nrMmwCellLogClass, "getPdschBeamIndex", nrMmwCellLog));
            this.pdschBrsrp = Utils.NumberUtils.toFloat(FiveGReflectionutil.callMethod(nrMmwCellLogClass, "getPdschBrsrp", nrMmwCellLog));
            this.pdschBrsrq = Utils.NumberUtils.toFloat(FiveGReflectionutil.callMethod(nrMmwCellLogClass, "getPdschBrsrq", nrMmwCellLog));
            this.pdschSnr = Utils.NumberUtils.toFloat(FiveGReflectionutil.callMethod(nrMmwCellLogClass, "getPdschSnr", nrMmwCellLog));
            // The string from callMethod is stored directly, so a missing getter, or a getter that
            // returns null, leaves nrBandName null.
            this.nrBandName = FiveGReflectionutil.callMethod(nrMmwCellLogClass, "getNrBandName", nrMmwCellLog);
            this.nrBandwidth = Utils.NumberUtils.toInt(FiveGReflectionutil.callMethod(nrMmwCellLogClass, "getNrBandwidth", nrMmwCellLog));
            this.numberOfSsbBeams = Utils.NumberUtils.toInt(FiveGReflectionutil.callMethod(nrMmwCellLogClass, "getNumberOfSsbBeams", nrMmwCellLog));
        }
    }
}
