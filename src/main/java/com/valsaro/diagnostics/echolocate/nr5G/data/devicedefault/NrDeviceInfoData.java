/*
 * Holds device and subscriber identifiers plus a test session ID as one ORMLite row in table
 * NrDeviceInfoDataDCF. Values arrive either all at once through the six-argument constructor or
 * one by one through the setters.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gBaseData;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Device info data.
 * <p>
 * getDeviceInfo: IMEI, IMSI, MSISDN, UUID and test session id.
 */
@DatabaseTable(tableName = "NrDeviceInfoDataDCF")
public class NrDeviceInfoData extends EchoLocateNr5gBaseData {
    /**
     * The empty parentheses give the same default mapping as the bare annotation on the other
     * fields.
     */
    @DatabaseField()
    private String IMEI;
    @DatabaseField
    private String IMSI;
    @DatabaseField
    private String MSISDN;
    @DatabaseField
    private String UUID;
    @DatabaseField
    private String testSessionID;


    public NrDeviceInfoData() {
    }

    /**
     * The timestamp goes to the base class, and the five strings are stored as given, nulls
     * included, with no checks.
     */
    public NrDeviceInfoData(long timestamp,String IMEI, String IMSI, String MSISDN, String UUID, String testSessionID) {
        super(timestamp);
        this.IMEI = IMEI;
        this.IMSI = IMSI;
        this.MSISDN = MSISDN;
        this.UUID = UUID;
        this.testSessionID=testSessionID;
    }

    /**
     * Leaves all five identifiers null for later setters.
     */
    public NrDeviceInfoData(long timestamp) {
        super(timestamp);
    }

    public String getIMEI() {
        return IMEI;
    }

    public String getIMSI() {
        return IMSI;
    }

    public String getMSISDN() {
        return MSISDN;
    }

    public String getTestSessionID() {
        return testSessionID;
    }

    public String getUUID() {
        return UUID;
    }

    public void setIMEI(final String IMEI) {
        this.IMEI = IMEI;
    }

    public void setIMSI(final String IMSI) {
        this.IMSI = IMSI;
    }

    public void setMSISDN(final String MSISDN) {
        this.MSISDN = MSISDN;
    }

    public void setTestSessionID(final String testSessionID) {
        this.testSessionID = testSessionID;
    }

    public void setUUID(final String UUID) {
        this.UUID = UUID;
    }

    /**
     * Lists the five identifiers only; the inherited timestamp is not printed.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this).append("IMEI", IMEI).append("IMSI", IMSI).append("MSISDN", MSISDN).
                append("UUID", UUID).append("testSessionID", testSessionID).toString();
    }
}
