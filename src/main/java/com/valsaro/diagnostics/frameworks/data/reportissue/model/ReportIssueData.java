/*
 * ORMLite entity and event payload describing one reported issue: an issue-type code with device
 * identity in a CustomerInfo, plus an Environment snapshot. The public constructor first injects
 * the telephony and encryption helpers. It then builds the CustomerInfo by reading IMSI, ICCID and
 * IMEI, encrypting each one and adding the OS version and device model. The Environment and
 * CustomerInfo columns are stored as JSON through their persister classes. id and timestamp are
 * database columns but are transient for Java serialization.
 */
package com.valsaro.diagnostics.frameworks.data.reportissue.model;

import android.os.Build;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.issueassist.base.commons.Environment;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentPersister;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.io.Serializable;

import javax.inject.Inject;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * To be JSON-ified <br>
 * Object for submitting the customer data and the detail environment of the customer when an issue is reported<br>
 */
@DatabaseTable(tableName = ReportIssueDataSchema.TABLE_NAME)
@ProtocolData
public class ReportIssueData extends BaseEventData implements Serializable {

    public ReportIssueData(int issueType, Environment environment) {
        // Must run first: it injects sharedTelephonyManager and encryptionUtils, which
        // createCustomerInfo uses on the next line.
        this();
        customerInfo = createCustomerInfo(issueType);
        this.environment = environment;
        this.timeStamp = System.currentTimeMillis();
    }

    private ReportIssueData() {
        final String NOT_ENCRYPTED = Boolean.toString(false);

        Injection.instance()
                .getComponent()
                .inject(this);
        // usingRSA is final and set only here, so it is always the string "false".
        usingRSA = NOT_ENCRYPTED;
    }

    /**
     * Written in place of an empty or null IMSI or ICCID before encryption.
     */
    private static final String NO_DATA_AVAILABLE = "none";
    private static final long serialVersionUID = 300L;

    /**
     * generatedId lets the database assign the key on insert; the column name is BaseColumns._ID.
     */
    @DatabaseField(columnName = ReportIssueDataSchema._ID, generatedId = true)
    @SuppressWarnings("unused")
    private transient long id;

    @DatabaseField(columnName = ReportIssueDataSchema.USING_RSA, canBeNull = false)
    private final String  usingRSA;

    @DatabaseField(columnName = ReportIssueDataSchema.ENVIRONMENT_COL, persisterClass = EnvironmentPersister.class, canBeNull = false)
    private Environment       environment;

    /**
     * After the public constructor, this holds encrypted identifiers, so the JSON in this column
     * carries ciphertext for ICCID, IMSI and IMEI.
     */
    @DatabaseField(columnName = ReportIssueDataSchema.CUSTOMER_INFO, persisterClass = CustomerInfoPersister.class, canBeNull = false)
    private CustomerInfo      customerInfo;

    /**
     * Milliseconds since the epoch, set at construction.
     */
    @DatabaseField(columnName = ReportIssueDataSchema.TIMESTAMP_COL, canBeNull = false)
    @SuppressWarnings("unused")
    private transient long timeStamp;

    @Inject
    public SharedTelephonyManager sharedTelephonyManager;
    @Inject
    public EncryptionUtils encryptionUtils;

    /**
     * Builds the device identity for the given issue code. IMSI and ICCID default to "none" when
     * empty, and IMEI defaults to a fixed string of zeros. All three are then encrypted and
     * Base64-encoded. The OS version stays plain, as does the model string, which is the
     * manufacturer and the model joined by one space. The injected fields must already be set.
     */
    private CustomerInfo createCustomerInfo(int issueType) {
        String originalImsi = sharedTelephonyManager.getImsi();
        String imsi = TextUtils.isEmpty(originalImsi) ? NO_DATA_AVAILABLE : originalImsi;
        String originalIccid = sharedTelephonyManager.getCurrentSimCardNumber();
        String iccid = (!TextUtils.isEmpty(originalIccid)) ? originalIccid : NO_DATA_AVAILABLE;
        String originalImei = sharedTelephonyManager.getNormalizedImei();
        String imei = TextUtils.isEmpty(originalImei) ? "00000000000000" : (originalImei);
        String encryptedImei = encryptionUtils.encryptInEcbModeAndEncodeToBase64(imei);
        String encryptedImsi = encryptionUtils.encryptInEcbModeAndEncodeToBase64(imsi);
        String osVersion =  Build.VERSION.RELEASE;
        String deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        String encryptedICCI = encryptionUtils.encryptInEcbModeAndEncodeToBase64(iccid);

        // The temporary CustomerInfo only supplies the inner builder. The builder creates and
        // fills its own separate instance, which build() returns.
        CustomerInfo.Builder customerInfoBuilder = new CustomerInfo().createBuilder();
        customerInfoBuilder.withDeviceModel(deviceModel)
                           .withImei(encryptedImei)
                           .withImsi(encryptedImsi)
                           .withOsVersion(osVersion)
                           .withIccid(encryptedICCI)
                           .withIssueType(issueType);

        return customerInfoBuilder
                .build();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ReportIssueData that = (ReportIssueData) obj;
        
        // id and timeStamp are compared too, so two reports with identical content but different
        // rows or creation times are unequal. hashCode uses the same five fields to stay
        // consistent.
        return new EqualsBuilder().append(environment, that.environment)
                                  .append(customerInfo, that.customerInfo)
                                  .append(usingRSA, that.usingRSA)
                                  .append(id, that.id)
                                  .append(timeStamp, that.timeStamp)
                                  .isEquals();
    }

    /**
     * Information of customer with encrypted data
     * 
     * @return
     */
    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    /**
     * Environment details
     * 
     * @return
     */
    public Environment getEnvironment() {
        return environment;
    }

    public int getIssueType() {
        // Reads the code through customerInfo, so customerInfo must not have been set to null.
        return customerInfo.getTypeIssue();
    }

    public String getIssueTypeString() {
        // Maps the code to its description: for example, 5 becomes "No Coverage", and an unlisted
        // code such as 4 becomes "Unknown".
        return ReportIssueErrorType.getNameByValue(customerInfo.getTypeIssue());
    }

    @Override
    public int hashCode() {

        return new HashCodeBuilder().append(environment)
                                    .append(customerInfo)
                                    .append(usingRSA)
                                    .append(id)
                                    .append(timeStamp)
                                    .toHashCode();
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        // Replaces the identity stored with this report. The CUSTOMER_INFO column is declared
        // non-null, so a null set here must not reach storage.
        this.customerInfo = customerInfo;
    }

    @Override
    public String toString() {

        // Leaves out id and the injected helpers. Customer identifiers appear as held, which after
        // the public constructor is their encrypted form.
        return "ReportIssueData [mTimeStamp=" + timeStamp + ", mCustomerInfo=" + customerInfo + ", mUsingRSA="
                + usingRSA + ", mEnvironment=" + environment + "]";
    }
}
