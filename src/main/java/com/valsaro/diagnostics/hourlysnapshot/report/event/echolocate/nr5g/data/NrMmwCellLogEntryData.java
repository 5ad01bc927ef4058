/*
 * Holds one millimetre-wave NR cell log entry, fourteen readings carried as a Gson-mapped data
 * object that extends BaseEventData. An entry is filled either by Gson through the no-argument
 * constructor, or in code through the full constructor and then the setters. equals and hashCode
 * both work over the same fourteen fields through the commons-lang3 builders, so two entries with
 * equal readings count as the same value. toString prints every field for logging.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 5G event data for NrMmwCellLog.
 *
 */

public class NrMmwCellLogEntryData extends BaseEventData {
  /**
   * Stored as text and passed through unchanged. If the JSON lacks this key, Gson leaves it null,
   * while the missing numeric keys below stay at 0 or 0.0f and cannot be told apart from a real
   * zero reading.
   */
  @SerializedName("timestamp")
  @Expose
  private String timestamp;

  @SerializedName("networkType")
  @Expose
  private int networkType;

  @SerializedName("nrPscellPci")
  @Expose
  private int nrPscellPci;

  @SerializedName("ssbBeamIndex")
  @Expose
  private int ssbBeamIndex;

  /**
   * This float and the other float readings go into equals and hashCode by bit pattern, so
   * equality is exact with no tolerance.
   */
  @SerializedName("ssbBrsrp")
  @Expose
  private float ssbBrsrp;

  @SerializedName("ssbBrsrq")
  @Expose
  private float ssbBrsrq;

  @SerializedName("ssbSnr")
  @Expose
  private float ssbSnr;

  @SerializedName("pdschBeamIndex")
  @Expose
  private int pdschBeamIndex;

  /**
   * BRSRP: Reference Signal Received Power (RSRP), is the average received power of all
   * Resource Elements (REs) that carry cell-specific Reference Signals over the entire bandwidth.
   * More specifically, it is reported on beamformed signal.
   */
  @SerializedName("pdschBrsrp")
  @Expose
  private float pdschBrsrp;

  /**
   * BRSRQ: Reference Signal Received Quality (RSRQ) means the quality of the received reference signal
   * In LTE and NR, RSRQ is measured to determine which handoff decisions, and cellular reselections will be made depending
   * upon both signal strength (RSRP), and signal quality (RSRQ). More specifically, it is reported on beamformed signal.
   */
  @SerializedName("pdschBrsrq")
  @Expose
  private float pdschBrsrq;

  /**
   * SNR: Signal-to-noise ratio is a measure used in science and engineering that compares the level of a desired signal
   * to the level of background noise measured on beamformed signal. It is defined as the ratio of signal power to the noise power, often expressed in decibels.
   */

  @SerializedName("pdschSnr")
  @Expose
  private float pdschSnr;

  /**
   * nrBandName and timestamp are the only reference fields here, so they are the only ones that
   * can be null. The equals, hashCode and toString builders accept null for them.
   */
  @SerializedName("nrBandName")
  @Expose
  private String nrBandName;

  @SerializedName("nrBandwidth")
  @Expose
  private int nrBandwidth;

  @SerializedName("numberOfSsBBeams")
  @Expose
  private int numberOfSsBBeams;

  /**
   * Empty constructor for Gson
   */
  public NrMmwCellLogEntryData() {
  }

  /**
   * Builds an entry in code. The id goes to BaseEventData, and the other fourteen arguments are
   * copied straight into fields with no range or null checks.
   */
  public NrMmwCellLogEntryData(String id,
                               String timestamp,
                               int networkType,
                               int nrPscellPci,
                               int ssbBeamIndex,
                               float ssbBrsrp,
                               float ssbBrsrq,
                               float ssbSnr,
                               int pdschBeamIndex,
                               float pdschBrsrp,
                               float pdschBrsrq,
                               float pdschSnr,
                               String nrBandName,
                               int nrBandwidth,
                               int numberOfSsBBeams) {
    // The id lives only in the base class, and equals and hashCode below never read it.
    super(id);
    this.timestamp = timestamp;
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
    this.numberOfSsBBeams = numberOfSsBBeams;
  }

  @Override
  public boolean equals(Object other) {

    // Identity shortcut: an object always equals itself without comparing any fields.
    if (other == this) {
      return true;
    }
    // instanceof is false for null, so a null argument returns false here. Subclass instances pass
    // this check.
    if (!(other instanceof NrMmwCellLogEntryData)) {
      return false;
    }
    NrMmwCellLogEntryData rhs = ((NrMmwCellLogEntryData) other);
    // Compares all fourteen fields and stops at the first mismatch. EqualsBuilder compares floats
    // through Float.floatToIntBits: a NaN ssbSnr on both sides counts as equal, while 0.0f against
    // -0.0f does not. The inherited id is not compared, so two entries with different ids but
    // identical readings are equal.
    return new EqualsBuilder()
          .append(networkType, rhs.networkType)
          .append(pdschBrsrq, rhs.pdschBrsrq)
          .append(nrBandwidth, rhs.nrBandwidth)
          .append(nrBandName, rhs.nrBandName)
          .append(pdschBrsrp, rhs.pdschBrsrp)
          .append(ssbBeamIndex, rhs.ssbBeamIndex)
          .append(pdschSnr, rhs.pdschSnr)
          .append(ssbBrsrq, rhs.ssbBrsrq)
          .append(timestamp, rhs.timestamp)
          .append(numberOfSsBBeams, rhs.numberOfSsBBeams)
          .append(ssbBrsrp, rhs.ssbBrsrp)
          .append(nrPscellPci, rhs.nrPscellPci)
          .append(pdschBeamIndex, rhs.pdschBeamIndex)
          .append(ssbSnr, rhs.ssbSnr)
          .isEquals();
  }

  /**
   * These getters and the setters below are plain field access with no validation. Gson reads and
   * writes the fields by reflection, not through these methods.
   */
  public int getNetworkType() {
    return this.networkType;
  }

  public String getNrBandName() {
    return this.nrBandName;
  }

  public int getNrBandwidth() {
    return this.nrBandwidth;
  }

  public int getNrPscellPci() {
    return this.nrPscellPci;
  }

  public int getNumberOfSsBBeams() {
    return this.numberOfSsBBeams;
  }

  public int getPdschBeamIndex() {
    return this.pdschBeamIndex;
  }

  public float getPdschBrsrp() {
    return this.pdschBrsrp;
  }

  public float getPdschBrsrq() {
    return this.pdschBrsrq;
  }

  public float getPdschSnr() {
    return this.pdschSnr;
  }

  public int getSsbBeamIndex() {
    return this.ssbBeamIndex;
  }

  public float getSsbBrsrp() {
    return this.ssbBrsrp;
  }

  public float getSsbBrsrq() {
    return this.ssbBrsrq;
  }

  public float getSsbSnr() {
    return this.ssbSnr;
  }

  public String getTimestamp() {
    return this.timestamp;
  }

  @Override
  public int hashCode() {

    // Appends the same fields in the same order as equals, so equal entries give equal hashes. A
    // field added to or removed from one method must be changed in the other too.
    return new HashCodeBuilder()
          .append(networkType)
          .append(pdschBrsrq)
          .append(nrBandwidth)
          .append(nrBandName)
          .append(pdschBrsrp)
          .append(ssbBeamIndex)
          .append(pdschSnr)
          .append(ssbBrsrq)
          .append(timestamp)
          .append(numberOfSsBBeams)
          .append(ssbBrsrp)
          .append(nrPscellPci)
          .append(pdschBeamIndex)
          .append(ssbSnr)
          .toHashCode();
  }

  public void setNetworkType(int networkType) {
    this.networkType = networkType;
  }

  public void setNrBandName(String nrBandName) {
    this.nrBandName = nrBandName;
  }

  public void setNrBandwidth(int nrBandwidth) {
    this.nrBandwidth = nrBandwidth;
  }

  public void setNrPscellPci(int nrPscellPci) {
    this.nrPscellPci = nrPscellPci;
  }

  public void setNumberOfSsBBeams(int numberOfSsBBeams) {
    this.numberOfSsBBeams = numberOfSsBBeams;
  }

  public void setPdschBeamIndex(int pdschBeamIndex) {
    this.pdschBeamIndex = pdschBeamIndex;
  }

  public void setPdschBrsrp(float pdschBrsrp) {
    this.pdschBrsrp = pdschBrsrp;
  }

  public void setPdschBrsrq(float pdschBrsrq) {
    this.pdschBrsrq = pdschBrsrq;
  }

  public void setPdschSnr(float pdschSnr) {
    this.pdschSnr = pdschSnr;
  }

  public void setSsbBeamIndex(int ssbBeamIndex) {
    this.ssbBeamIndex = ssbBeamIndex;
  }

  public void setSsbBrsrp(float ssbBrsrp) {
    this.ssbBrsrp = ssbBrsrp;
  }

  public void setSsbBrsrq(float ssbBrsrq) {
    this.ssbBrsrq = ssbBrsrq;
  }

  public void setSsbSnr(float ssbSnr) {
    this.ssbSnr = ssbSnr;
  }

  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  @Override
  public String toString() {

    // Lists the fields in declaration order, not in the order used by equals. A null timestamp or
    // band name prints as <null>.
    return new ToStringBuilder(this)
          .append("timestamp", timestamp)
          .append("networkType", networkType)
          .append("nrPscellPci", nrPscellPci)
          .append("ssbBeamIndex", ssbBeamIndex)
          .append("ssbBrsrp", ssbBrsrp)
          .append("ssbBrsrq", ssbBrsrq)
          .append("ssbSnr", ssbSnr)
          .append("pdschBeamIndex", pdschBeamIndex)
          .append("pdschBrsrp", pdschBrsrp)
          .append("pdschBrsrq", pdschBrsrq)
          .append("pdschSnr", pdschSnr)
          .append("nrBandName", nrBandName)
          .append("nrBandwidth", nrBandwidth)
          .append("numberOfSsBBeams", numberOfSsBBeams)
          .toString();
  }
}
