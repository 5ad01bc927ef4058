/*
 * Persists one SSB beam measurement: a timestamp, a PCI, a beam index and three float
 * measurements. It is built from explicit values or from another object by calling its getters by
 * name through FiveGReflectionutil. Unlike the other log classes, it declares its own timestamp
 * column. toStringList renders the six values in the same order as the constructor parameters.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data.datametrics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gBaseData;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable
public class SsbBeamLog extends EchoLocateNr5gBaseData {
    @DatabaseField
    private int pci;
    @DatabaseField
    private int ssbBeamIndex;
    @DatabaseField
    private float ssbBrsrp;
    @DatabaseField
    private float ssbBrsrq;
    @DatabaseField
    private float ssbSnr;
    /**
     * This declaration hides the inherited timestamp field, so every this.timestamp in this class
     * refers to this column. The inherited field is never written by these constructors.
     */
    @DatabaseField
    public long timestamp;

    /**
     * Values are stored as given. The timestamp goes only into the field declared in this class.
     */
    public SsbBeamLog(long timestamp, int pci, int ssbBeamIndex, float ssbBrsrp, float ssbBrsrq, float ssbSnr) {
        this.timestamp = timestamp;
        this.pci = pci;
        this.ssbBeamIndex = ssbBeamIndex;
        this.ssbBrsrp = ssbBrsrp;
        this.ssbBrsrq = ssbBrsrq;
        this.ssbSnr = ssbSnr;
    }

    public int getPci() {
        return pci;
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
     * Returns the field declared in this class, not the hidden inherited one.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Six entries in the order timestamp, pci, ssbBeamIndex, ssbBrsrp, ssbBrsrq, ssbSnr. For
     * example, (2000, 101, 3, -90.0f, -11.5f, 18.0f) gives
     * ["2000","101","3","-90.0","-11.5","18.0"].
     */
    public List<String> toStringList() {
        List<String> baseData = new ArrayList<>();
        baseData.add(String.valueOf(this.timestamp));
        baseData.add(String.valueOf(this.pci));
        baseData.add(String.valueOf(this.ssbBeamIndex));
        baseData.add(String.valueOf(this.ssbBrsrp));
        baseData.add(String.valueOf(this.ssbBrsrq));
        baseData.add(String.valueOf(this.ssbSnr));
        return baseData;
    }

    /**
     * A null source leaves every field at zero. Otherwise each named getter's string result is
     * converted to a long, int or float with Utils.NumberUtils.
     */
    public SsbBeamLog(Object ssbBeamLog) {
        if (ssbBeamLog != null) {
            Class ssbBeamLogClass = FiveGReflectionutil.getclass(ssbBeamLog);
            this.timestamp = Utils.NumberUtils.toLong(FiveGReflectionutil.callMethod(ssbBeamLogClass, "getTimestamp", ssbBeamLog));
            this.pci = Utils.NumberUtils.toInt(FiveGReflectionutil.callMethod(ssbBeamLogClass, "getPci", ssbBeamLog));
            this.ssbBeamIndex = Utils.NumberUtils.toInt(FiveGReflectionutil.callMethod(ssbBeamLogClass, "getSsbBeamIndex", ssbBeamLog));
            this.ssbBrsrp = Utils.NumberUtils.toFloat(FiveGReflectionutil.callMethod(ssbBeamLogClass, "getSsbBrsrp", ssbBeamLog));
            this.ssbBrsrq = Utils.NumberUtils.toFloat(FiveGReflectionutil.callMethod(ssbBeamLogClass, "getSsbBrsrq", ssbBeamLog));
            this.ssbSnr = Utils.NumberUtils.toFloat(FiveGReflectionutil.callMethod(ssbBeamLogClass, "getSsbSnr", ssbBeamLog));
        }
    }
}
