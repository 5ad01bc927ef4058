/*
 * Holds device identifiers as event data for Gson: IMEI, IMSI, MSISDN and UUID travel under their
 * upper-case JSON keys, while the test session ID lives only in memory. Each getter and setter
 * reads or writes one field, and the six-argument constructor fills all of them after passing the
 * type to the base class.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Nr5gDeviceInfoEntryData extends BaseEventData {

	public Nr5gDeviceInfoEntryData() {
		super();
	}

	@Expose
	@SerializedName("IMEI")
	private String iMEI;
	@Expose
	@SerializedName("IMSI")
	private String iMSI;
	@Expose
	@SerializedName("MSISDN")
	private String mSISDN;
	@Expose
	@SerializedName("UUID")
	private String uUID;
	@SerializedName("testSessionID")
	private transient String testSessionID;
	/**
	 * 
	 * @return The iMEI
	 */
	public String getIMEI() {
		return iMEI;
	}

	/**
	 * 
	 * @return The iMSI
	 */
	public String getIMSI() {
		return iMSI;
	}

	/**
	 * 
	 * @return The mSISDN
	 */
	public String getMSISDN() {
		return mSISDN;
	}

	/**
	 * 
	 * @return The testSessionID
	 */
	public String getTestSessionID() {
		return testSessionID;
	}

	/**
	 * 
	 * @return The uUID
	 */
	public String getUUID() {
		return uUID;
	}

	/**
	 * 
	 * @param iMEI
	 *            The IMEI
	 */
	public void setIMEI(String iMEI) {
		this.iMEI = iMEI;
	}

	/**
	 * 
	 * @param iMSI
	 *            The IMSI
	 */
	public void setIMSI(String iMSI) {
		this.iMSI = iMSI;
	}

	/**
	 * 
	 * @param mSISDN
	 *            The MSISDN
	 */
	public void setMSISDN(String mSISDN) {
		this.mSISDN = mSISDN;
	}

	/**
	 * 
	 * @param testSessionID
	 *            The testSessionID
	 */
	public void setTestSessionID(String testSessionID) {
		this.testSessionID = testSessionID;
	}

	/**
	 * 
	 * @param uUID
	 *            The UUID
	 */
	public void setUUID(String uUID) {
		this.uUID = uUID;
	}

	/**
	 * Unlike the JSON form, this output includes testSessionID, so the two can differ.
	 */
	@Override
	public String toString() {
		return new ToStringBuilder(this).append("iMEI", iMEI).append("iMSI", iMSI).append("mSISDN", mSISDN)
				.append("uUID", uUID).append("testSessionID", testSessionID).toString();
	}

	public Nr5gDeviceInfoEntryData(String type, String iMEI, String iMSI, String mSISDN, String uUID,
			String testSessionID) {
		super(type);
		this.iMEI = iMEI;
		this.iMSI = iMSI;
		this.mSISDN = mSISDN;
		this.uUID = uUID;
		this.testSessionID = testSessionID;
	}

}
