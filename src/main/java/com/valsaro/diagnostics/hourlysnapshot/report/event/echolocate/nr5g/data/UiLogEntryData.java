/*
 * Holds one UI log entry: what the device shows for network type, data transmission, antenna bars
 * and 5G configuration status, next to the numeric network type and a timestamp. Gson fills it
 * through the no-argument constructor, while code can use the full constructor or the setters.
 * equals and hashCode compare the same six fields, and toString prints them.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 5G event data for UiLog.
 *
 */

public class UiLogEntryData extends BaseEventData {
  @SerializedName("timestamp")
  @Expose
  private String timestamp;

  @SerializedName("networkType")
  @Expose
  private int networkType;

  /**
   * Kept as a string, unlike the numeric networkType above. The two are stored side by side and
   * never checked against each other.
   */
  @SerializedName("uiNetworkType")
  @Expose
  private String uiNetworkType;

  @SerializedName("uiDataTransmission")
  @Expose
  private String uiDataTransmission;

  /**
   * Stored as given with no range check. A missing JSON key leaves 0, the same as a real zero
   * bars.
   */
  @SerializedName("uiNumberOfAntennaBars")
  @Expose
  private int uiNumberOfAntennaBars;

  @SerializedName("ui5gConfigurationStatus")
  @Expose
  private int ui5gConfigurationStatus;

  /**
   * Empty constructor for Gson
   */
  public UiLogEntryData() {
  }

  /**
   * The id goes to BaseEventData. The six other values are copied with no checks.
   */
  public UiLogEntryData(String id,
                        String timestamp,
                        int networkType,
                        String uiNetworkType,
                        String uiDataTransmission,
                        int uiNumberOfAntennaBars,
                        int ui5gConfigurationStatus) {
    super(id);
    this.timestamp = timestamp;
    this.networkType = networkType;
    this.uiNetworkType = uiNetworkType;
    this.uiDataTransmission = uiDataTransmission;
    this.uiNumberOfAntennaBars = uiNumberOfAntennaBars;
    this.ui5gConfigurationStatus = ui5gConfigurationStatus;
  }

  @Override
  public boolean equals(Object other) {

    // Identity shortcut. The instanceof test below also returns false for null.
    if (other == this) {
      return true;
    }
    if (!(other instanceof UiLogEntryData)) {
      return false;
    }
    UiLogEntryData rhs = ((UiLogEntryData) other);
    // Compares all six fields; the inherited id is not compared. For example, two entries with ids
    // "a" and "b" but the same timestamp and UI values are equal.
    return new EqualsBuilder()
          .append(timestamp, rhs.timestamp)
          .append(networkType, rhs.networkType)
          .append(ui5gConfigurationStatus, rhs.ui5gConfigurationStatus)
          .append(uiNetworkType, rhs.uiNetworkType)
          .append(uiNumberOfAntennaBars, rhs.uiNumberOfAntennaBars)
          .append(uiDataTransmission, rhs.uiDataTransmission)
          .isEquals();
  }

  public int getNetworkType() {
    return this.networkType;
  }

  public String getTimestamp() {
    return this.timestamp;
  }

  public int getUi5gConfigurationStatus() {
    return this.ui5gConfigurationStatus;
  }

  public String getUiDataTransmission() {
    return this.uiDataTransmission;
  }

  public String getUiNetworkType() {
    return this.uiNetworkType;
  }

  public int getUiNumberOfAntennaBars() {
    return this.uiNumberOfAntennaBars;
  }

  @Override
  public int hashCode() {

    // Uses the same six fields and the same order as equals, which keeps equal entries hashing
    // alike. Any field change must be made in both methods.
    return new HashCodeBuilder()
          .append(timestamp)
          .append(networkType)
          .append(ui5gConfigurationStatus)
          .append(uiNetworkType)
          .append(uiNumberOfAntennaBars)
          .append(uiDataTransmission)
          .toHashCode();
  }

  public void setNetworkType(int networkType) {
    this.networkType = networkType;
  }

  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  public void setUi5gConfigurationStatus(int ui5gConfigurationStatus) {
    this.ui5gConfigurationStatus = ui5gConfigurationStatus;
  }

  public void setUiDataTransmission(String uiDataTransmission) {
    this.uiDataTransmission = uiDataTransmission;
  }

  public void setUiNetworkType(String uiNetworkType) {
    this.uiNetworkType = uiNetworkType;
  }

  public void setUiNumberOfAntennaBars(int uiNumberOfAntennaBars) {
    this.uiNumberOfAntennaBars = uiNumberOfAntennaBars;
  }

  @Override
  public String toString() {

    // Prints the fields in declaration order, with a null string shown as <null>.
    return new ToStringBuilder(this)
          .append("timestamp", timestamp)
          .append("networkType", networkType)
          .append("uiNetworkType", uiNetworkType)
          .append("uiDataTransmission", uiDataTransmission)
          .append("uiNumberOfAntennaBars", uiNumberOfAntennaBars)
          .append("ui5gConfigurationStatus", ui5gConfigurationStatus)
          .toString();
  }
}
