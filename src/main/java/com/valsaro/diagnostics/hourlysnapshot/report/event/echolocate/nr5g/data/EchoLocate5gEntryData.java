/*
 * Groups the 5G diagnostic sub-records into one event object that Gson reads and writes under
 * fixed JSON keys. Each sub-record is a separate entry object held in its own field, with a plain
 * getter and setter. The all-args constructor also passes imeisvSvn to the base class through a
 * setter, and toString prints the sub-records for logging. Nothing is validated, so any field may
 * stay null.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.ToStringBuilder;

public class EchoLocate5gEntryData extends BaseEventData {
  @SerializedName("deviceInfo")
  @Expose
  private Nr5gDeviceInfoEntryData deviceInfo;

  @SerializedName("location")
  @Expose
  private Nr5gLocationEntryData location;

  @SerializedName("connectedWifiStatus")
  @Expose
  private Nr5gConnectedWifiStatusEntryData connectedWifiStatus;

  /**
   * The JSON key is upper case ("OEMSV") while the Java field starts lower case, so renaming the
   * field leaves the wire format unchanged.
   */
  @SerializedName("OEMSV")
  @Expose
  private Nr5gOEMSVEntryData oEMSV;

  /**
   * The JSON keys beginning with "get" are kept as field names too, which produces getters such as
   * getGetNrStatus below.
   */
  @SerializedName("getNrStatus")
  @Expose
  private Nr5gGetStatusEntryData getNrStatus;

  @SerializedName("getDataNetworkType")
  @Expose
  private Nr5gDataNetworkTypeEntryData getDataNetworkType;

  @SerializedName("trigger")
  @Expose
  private Nr5gTriggerEntryData trigger;

  @SerializedName("getWiFiState")
  @Expose
  private Nr5gWiFiStateEntryData getWiFiState;

  @SerializedName("getActiveNetwork")
  @Expose
  private Nr5gActiveNetworkEntryData getActiveNetwork;

  @SerializedName("getNetworkIdentity")
  @Expose
  private GetNetworkIdentityEntryData getNetworkIdentity;

  @SerializedName("endcLteLog")
  @Expose
  private EndcLteLogEntryData endcLteLog;

  @SerializedName("5gNrMmwCellLog")
  @Expose
  private NrMmwCellLogEntryData nrMmwCellLog;

  @SerializedName("endcUplinkLog")
  @Expose
  private EndcUplinkLogEntryData endcUplinkLog;

  /**
   * Same digit-leading key mapping as above, for "5gUiLog".
   */
  @SerializedName("5gUiLog")
  @Expose
  private UiLogEntryData uiLog;

  /**
   * Leaves every sub-record null; Gson can use this no-arg constructor and then fill the fields
   * from JSON.
   */
  public EchoLocate5gEntryData() {
  }

  /**
   * Unlike the sub-record classes, this constructor takes no eventId and does not call super with
   * one, so the base's no-arg constructor runs implicitly. imeisvSvn is not a field here and is
   * stored only through the base-class setter.
   */
  public EchoLocate5gEntryData(Nr5gDeviceInfoEntryData deviceInfo, Nr5gLocationEntryData location,
      Nr5gConnectedWifiStatusEntryData connectedWifiStatus, Nr5gOEMSVEntryData oEMSV,
      Nr5gGetStatusEntryData getNrStatus, Nr5gDataNetworkTypeEntryData getDataNetworkType,
      Nr5gTriggerEntryData trigger, Nr5gWiFiStateEntryData getWiFiState,
      Nr5gActiveNetworkEntryData getActiveNetwork, GetNetworkIdentityEntryData getNetworkIdentity,
      EndcLteLogEntryData endcLteLog, NrMmwCellLogEntryData nrMmwCellLog,
      EndcUplinkLogEntryData endcUplinkLog, UiLogEntryData uiLog, String imeisvSvn) {

    // Sets the base-class value before the own fields are assigned. Because the setter is
    // inherited, a subclass override would run at this point too.
    setImeisvSvn(imeisvSvn);
    this.deviceInfo = deviceInfo;
    this.location = location;
    this.connectedWifiStatus = connectedWifiStatus;
    this.oEMSV = oEMSV;
    this.getNrStatus = getNrStatus;
    this.getDataNetworkType = getDataNetworkType;
    this.trigger = trigger;
    this.getWiFiState = getWiFiState;
    this.getActiveNetwork = getActiveNetwork;
    this.getNetworkIdentity = getNetworkIdentity;
    this.endcLteLog = endcLteLog;
    this.nrMmwCellLog = nrMmwCellLog;
    this.endcUplinkLog = endcUplinkLog;
    this.uiLog = uiLog;
  }

  public Nr5gConnectedWifiStatusEntryData getConnectedWifiStatus() {
    return connectedWifiStatus;
  }

  public Nr5gDeviceInfoEntryData getDeviceInfo() {
    return deviceInfo;
  }

  public EndcLteLogEntryData getEndcLteLog() {
    return endcLteLog;
  }

  public EndcUplinkLogEntryData getEndcUplinkLog() {
    return endcUplinkLog;
  }

  public Nr5gActiveNetworkEntryData getGetActiveNetwork() {
    return getActiveNetwork;
  }

  public Nr5gDataNetworkTypeEntryData getGetDataNetworkType() {
    return getDataNetworkType;
  }

  public GetNetworkIdentityEntryData getGetNetworkIdentity() {
    return getNetworkIdentity;
  }

  public Nr5gGetStatusEntryData getGetNrStatus() {
    return getNrStatus;
  }

  public Nr5gWiFiStateEntryData getGetWiFiState() {
    return getWiFiState;
  }

  public Nr5gLocationEntryData getLocation() {
    return location;
  }

  public NrMmwCellLogEntryData getNrMmwCellLog() {
    return nrMmwCellLog;
  }

  public Nr5gOEMSVEntryData getOEMSV() {
    return oEMSV;
  }

  public Nr5gTriggerEntryData getTrigger() {
    return trigger;
  }

  public UiLogEntryData getUiLog() {
    return uiLog;
  }

  public void setConnectedWifiStatus(Nr5gConnectedWifiStatusEntryData connectedWifiStatus) {
    this.connectedWifiStatus = connectedWifiStatus;
  }

  public void setDeviceInfo(Nr5gDeviceInfoEntryData deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  public void setEndcLteLog(EndcLteLogEntryData endcLteLog) {
    this.endcLteLog = endcLteLog;
  }

  public void setEndcUplinkLog(EndcUplinkLogEntryData endcUplinkLog) {
    this.endcUplinkLog = endcUplinkLog;
  }

  public void setGetActiveNetwork(Nr5gActiveNetworkEntryData getActiveNetwork) {
    this.getActiveNetwork = getActiveNetwork;
  }

  public void setGetDataNetworkType(Nr5gDataNetworkTypeEntryData getDataNetworkType) {
    this.getDataNetworkType = getDataNetworkType;
  }

  public void setGetNetworkIdentity(GetNetworkIdentityEntryData getNetworkIdentity) {
    this.getNetworkIdentity = getNetworkIdentity;
  }

  public void setGetNrStatus(Nr5gGetStatusEntryData getNrStatus) {
    this.getNrStatus = getNrStatus;
  }

  public void setGetWiFiState(Nr5gWiFiStateEntryData getWiFiState) {
    this.getWiFiState = getWiFiState;
  }

  public void setLocation(Nr5gLocationEntryData location) {
    this.location = location;
  }

  public void setNrMmwCellLog(NrMmwCellLogEntryData nrMmwCellLog) {
    this.nrMmwCellLog = nrMmwCellLog;
  }

  public void setOEMSV(Nr5gOEMSVEntryData oEMSV) {
    this.oEMSV = oEMSV;
  }

  public void setTrigger(Nr5gTriggerEntryData trigger) {
    this.trigger = trigger;
  }

  public void setUiLog(UiLogEntryData uiLog) {
    this.uiLog = uiLog;
  }

  /**
   * Uses the older commons-lang ToStringBuilder, not lang3. It prints thirteen of the fourteen
   * sub-records, and getNetworkIdentity and base-class values such as imeisvSvn do not appear in
   * the output.
   */
  @Override
  public String toString() {
    return new ToStringBuilder(this)
        .append("deviceInfo", deviceInfo)
        .append("location", location)
        .append("connectedWifiStatus", connectedWifiStatus)
        .append("oEMSV", oEMSV)
        .append("getNrStatus", getNrStatus)
        .append("getDataNetworkType", getDataNetworkType)
        .append("trigger", trigger)
        .append("getWiFiState", getWiFiState)
        .append("getActiveNetwork", getActiveNetwork)
        .append("uiLog", uiLog)
        .append("endcLteLog", endcLteLog)
        .append("endcUplinkLog", endcUplinkLog)
        .append("nrMmwCellLog", nrMmwCellLog)
        .toString();
  }

}
