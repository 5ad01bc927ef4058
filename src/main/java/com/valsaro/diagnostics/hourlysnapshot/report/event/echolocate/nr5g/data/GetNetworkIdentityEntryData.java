/*
 * Holds one network identity record for the 5G report: timestamp, network type, MCC and MNC as
 * strings, one primary cell id, and three PCIs. Gson maps each field to a fixed JSON key. The
 * class does not override equals or hashCode, so comparison falls back to whatever BaseEventData
 * provides.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.ToStringBuilder;

public class GetNetworkIdentityEntryData extends BaseEventData {
  @SerializedName("timestamp")
  @Expose
  private String timestamp;

  @SerializedName("networkType")
  @Expose
  private int networkType;

  /**
   * "MCC" and "MNC" are upper-case JSON keys on lower-case-prefixed fields. They are strings, so
   * any leading zeros in the codes are kept as given.
   */
  @SerializedName("MCC")
  @Expose
  private String mCC;

  @SerializedName("MNC")
  @Expose
  private String mNC;

  /**
   * The cell id is a primitive int here, unlike the nullable Long anchorLteCid in
   * EndcLteLogEntryData, so an absent value reads as 0.
   */
  @SerializedName("primaryCid")
  @Expose
  private int primaryCid;

  @SerializedName("primaryPci")
  @Expose
  private int primaryPci;

  @SerializedName("secondaryPci")
  @Expose
  private int secondaryPci;

  @SerializedName("thirdPci")
  @Expose
  private int thirdPci;

  public GetNetworkIdentityEntryData() {
  }

  /**
   * eventId is forwarded to BaseEventData; the other eight parameters are copied into fields
   * unchanged.
   */
  public GetNetworkIdentityEntryData(final String eventId, final String timestamp,
      final int networkType, final String mCC,
      final String mNC, final int primaryCid,
      final int primaryPci, final int secondaryPci, final int thirdPci) {
    super(eventId);
    this.timestamp = timestamp;
    this.networkType = networkType;
    this.mCC = mCC;
    this.mNC = mNC;
    this.primaryCid = primaryCid;
    this.primaryPci = primaryPci;
    this.secondaryPci = secondaryPci;
    this.thirdPci = thirdPci;
  }

  public String getMCC() {
    return mCC;
  }

  public String getMNC() {
    return mNC;
  }

  public int getNetworkType() {
    return networkType;
  }

  public int getPrimaryCid() {
    return primaryCid;
  }

  public int getPrimaryPci() {
    return primaryPci;
  }

  public int getSecondaryPci() {
    return secondaryPci;
  }

  public int getThirdPci() {
    return thirdPci;
  }

  public String getTimestamp() {
    return timestamp;
  }

  public void setMCC(String value) {
    this.mCC = value;
  }

  public void setMNC(String value) {
    this.mNC = value;
  }

  public void setNetworkType(int value) {
    this.networkType = value;
  }

  public void setPrimaryCid(int primaryCid) {
    this.primaryCid = primaryCid;
  }

  public void setPrimaryPci(int primaryPci) {
    this.primaryPci = primaryPci;
  }

  public void setSecondaryPci(int secondaryPci) {
    this.secondaryPci = secondaryPci;
  }

  public void setThirdPci(int thirdPci) {
    this.thirdPci = thirdPci;
  }

  public void setTimestamp(String value) {
    this.timestamp = value;
  }

  /**
   * Prints all eight own fields but no base-class data, and uses the older commons-lang
   * ToStringBuilder.
   */
  @Override
  public String toString() {
    return new ToStringBuilder(this).append("timestamp", timestamp)
        .append("networkType", networkType)
        .append("mCC", mCC)
        .append("mNC", mNC)
        .append("primaryCid", primaryCid)
        .append("primaryPci", primaryPci)
        .append("secondaryPci", secondaryPci)
        .append("thirdPci", thirdPci)
        .toString();
  }

}
