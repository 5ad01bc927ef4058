/*
 * Serializable holder for one dropped call. It has the start and end times, the number and three
 * identity strings. The times and number are fixed at construction, while the identity strings
 * have setters so they can be replaced after the object is built.
 */
package com.valsaro.diagnostics.issueassist.issues.model;

import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;

import java.io.Serializable;

/**
 * Details of a dropped call. The device and subscriber identities are stored encrypted and
 * decrypted only when the issue report is read back.
 */
@ProtocolData
public class DroppedCallDetails implements Serializable {

  /**
   * Fixed at 1, so serialized instances stay readable while the field layout stays compatible.
   */
  private static final long serialVersionUID = 1;

  /**
   * Final together with the end time and number: set once in the constructor, with getters only.
   */
  private final long callStartTime;

  private final long callEndTime;

  private final String callNumber;

  /**
   * Not final. setImei, setImsi and setMsisdn replace the stored values in place.
   */
  private String imei;

  private String imsi;

  private String msisdn;

  /**
   * Stores all six values as given, with no null or range checks.
   */
  public DroppedCallDetails(long callStartTime, long callEndTime, String callNumber, String imei, String imsi, String msisdn) {
    this.callStartTime = callStartTime;
    this.callEndTime = callEndTime;
    this.callNumber = callNumber;
    this.imei = imei;
    this.imsi = imsi;
    this.msisdn = msisdn;
  }

  public long getCallStartTime() {
    return callStartTime;
  }

  public long getCallEndTime() {
    return callEndTime;
  }

  public String getCallNumber() {
    return callNumber;
  }

  public String getImei() {
    return imei;
  }

  public void setImei(String imei) {
    this.imei = imei;
  }

  public String getImsi() {
    return imsi;
  }

  public void setImsi(String imsi) {
    this.imsi = imsi;
  }

  public String getMsisdn() {
    return msisdn;
  }

  public void setMsisdn(String msisdn) {
    this.msisdn = msisdn;
  }
}
