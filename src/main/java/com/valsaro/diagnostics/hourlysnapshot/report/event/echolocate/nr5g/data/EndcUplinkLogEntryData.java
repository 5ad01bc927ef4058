/*
 * Holds one ENDC uplink log record of timestamp, network type and uplink network, mapped to JSON
 * by Gson. eventId is passed to the base class, while equals and hashCode use only the three own
 * fields, so two records differing only in eventId compare equal.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class EndcUplinkLogEntryData extends BaseEventData {
  @SerializedName("timestamp")
  @Expose
  private String timestamp;

  @SerializedName("networkType")
  @Expose
  private int networkType;

  @SerializedName("uplinkNetwork")
  @Expose
  private int uplinkNetwork;

  public EndcUplinkLogEntryData() {
  }

  /**
   * The no-arg constructor above leaves timestamp null and both ints at 0; this one sets all three
   * and forwards eventId to super.
   */
  public EndcUplinkLogEntryData(final String eventId, String timestamp, int networkType, int uplinkNetwork) {
    super(eventId);
    this.timestamp = timestamp;
    this.networkType = networkType;
    this.uplinkNetwork = uplinkNetwork;
  }

  @Override
  public boolean equals(final Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof EndcUplinkLogEntryData)) {
      return false;
    }

    EndcUplinkLogEntryData equalsObj = (EndcUplinkLogEntryData) other;
    // Field order here differs from toString but matches hashCode. Only the set of fields matters
    // for correctness, and it must stay the same in both methods.
    return new EqualsBuilder().append(uplinkNetwork, equalsObj.uplinkNetwork)
        .append(timestamp, equalsObj.timestamp)
        .append(networkType, equalsObj.networkType)
        .isEquals();
  }

  public int getNetworkType() {
    return networkType;
  }

  public String getTimestamp() {
    return timestamp;
  }

  public int getUplinkNetwork() {
    return uplinkNetwork;
  }

  @Override
  public int hashCode() {
    // HashCodeBuilder's default seed and multiplier are used, so the hash depends on append order
    // as well as on the values.
    return new HashCodeBuilder().append(uplinkNetwork)
        .append(timestamp)
        .append(networkType)
        .toHashCode();
  }

  public void setNetworkType(int value) {
    this.networkType = value;
  }

  public void setTimestamp(String value) {
    this.timestamp = value;
  }

  public void setUplinkNetwork(int uplinkNetwork) {
    this.uplinkNetwork = uplinkNetwork;
  }

  @Override
  public String toString() {
    return new ToStringBuilder(this).append("timestamp", timestamp)
        .append("networkType", networkType)
        .append("uplinkNetwork", uplinkNetwork)
        .toString();
  }

}
