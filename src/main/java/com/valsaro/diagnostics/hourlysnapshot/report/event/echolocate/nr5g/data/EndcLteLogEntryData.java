/*
 * Holds one ENDC LTE log record for the 5G report, mapped to JSON by Gson. The all-args
 * constructor passes eventId to the base class and sets the six own fields. equals and hashCode
 * are built from the same six own fields, so equal objects always share a hash code. Base-class
 * data such as eventId takes no part in either.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class EndcLteLogEntryData extends BaseEventData {
  @SerializedName("timestamp")
  @Expose
  private String timestamp;

  @SerializedName("networkType")
  @Expose
  private int networkType;

  /**
   * anchorLteCid is a boxed Long and may be null, while the int fields below default to 0 when a
   * value is not set.
   */
  @SerializedName("anchorLteCid")
  @Expose
  private Long anchorLteCid;

  @SerializedName("anchorLtePci")
  @Expose
  private int anchorLtePci;

  @SerializedName("endcCapability")
  @Expose
  private int endcCapability;

  @SerializedName("lteRrcState")
  @Expose
  private int lteRrcState;

  public EndcLteLogEntryData() {
  }

  /**
   * eventId goes to BaseEventData and is not stored in this class.
   */
  public EndcLteLogEntryData(final String eventId, final String timestamp, final int networkType,
      final Long anchorLteCid, final int anchorLtePci,
      final int endcCapability, final int lteRrcState) {

    super(eventId);
    this.timestamp = timestamp;
    this.networkType = networkType;
    this.anchorLteCid = anchorLteCid;
    this.anchorLtePci = anchorLtePci;
    this.endcCapability = endcCapability;
    this.lteRrcState = lteRrcState;
  }

  @Override
  public boolean equals(final Object other) {

    // Identity shortcut, so comparing an object with itself skips the field-by-field check.
    if (other == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false, and subclass instances still
    // count as comparable.
    if (!(other instanceof EndcLteLogEntryData)) {
      return false;
    }

    final EndcLteLogEntryData equalsObj = (EndcLteLogEntryData) other;
    // EqualsBuilder compares the String and Long fields null-safely, so two records with null
    // timestamps or null anchorLteCid can still be equal. super.equals is never consulted.
    return new EqualsBuilder().append(timestamp, equalsObj.timestamp)
        .append(networkType, equalsObj.networkType)
        .append(lteRrcState, equalsObj.lteRrcState)
        .append(anchorLtePci, equalsObj.anchorLtePci)
        .append(anchorLteCid, equalsObj.anchorLteCid)
        .append(endcCapability, equalsObj.endcCapability)
        .isEquals();
  }

  public Long getAnchorLteCid() {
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

  public String getTimestamp() {
    return timestamp;
  }

  @Override
  public int hashCode() {
    // Appends the same six fields as equals, which keeps equal objects hashing the same. Changing
    // one method without the other breaks HashMap and HashSet lookups.
    return new HashCodeBuilder().append(timestamp)
        .append(networkType)
        .append(lteRrcState)
        .append(anchorLtePci)
        .append(anchorLteCid)
        .append(endcCapability)
        .toHashCode();
  }

  public void setAnchorLteCid(final Long anchorLteCid) {
    this.anchorLteCid = anchorLteCid;
  }

  public void setAnchorLtePci(final int anchorLtePci) {
    this.anchorLtePci = anchorLtePci;
  }

  public void setEndcCapability(final int endcCapability) {
    this.endcCapability = endcCapability;
  }

  public void setLteRrcState(final int lteRrcState) {
    this.lteRrcState = lteRrcState;
  }

  public void setNetworkType(final int networkType) {
    this.networkType = networkType;
  }

  public void setTimestamp(final String timestamp) {
    this.timestamp = timestamp;
  }

  /**
   * Uses commons-lang3 ToStringBuilder, unlike the older commons-lang one used by
   * EchoLocate5gEntryData.
   */
  @Override
  public String toString() {
    return new ToStringBuilder(this)
        .append("timestamp", timestamp)
        .append("networkType", networkType)
        .append("anchorLteCid", anchorLteCid)
        .append("anchorLtePci", anchorLtePci)
        .append("endcCapability", endcCapability)
        .append("lteRrcState", lteRrcState)
        .toString();
  }

}
