package com.valsaro.diagnostics.frameworks.data.reportissue.model;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;

import java.io.Serializable;

import javax.inject.Inject;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * To be JSON-ified <br>
 * Contains the customer basic information<br>
 */
@ProtocolData
public class CustomerInfo implements Serializable {

    private static final long serialVersionUID = 247972688683996L;

    private String deviceModel;
    private String iccid;
    private String imei;
    private String imsi;
    private String osVersion;
    @Inject
    public EncryptionUtils encryptionUtils;
    private int typeIssue;

    /**
     * Creates the instance and injects its dependencies
     */
    public CustomerInfo() {
        Injection.instance()
                .getComponent()
                .inject(this);
    }

    /**
     * Creates a builder for a new customer info instance
     * 
     * @return
     */
    public Builder createBuilder() {
        return new Builder();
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
        CustomerInfo that = (CustomerInfo) obj;

        return new EqualsBuilder().append(deviceModel, that.deviceModel)
                .append(iccid, that.iccid)
                .append(imei, that.imei)
                .append(imsi, that.imsi)
                .append(typeIssue, that.typeIssue)
                .append(osVersion, that.osVersion)
                .isEquals();
    }

    /**
     * The customer's ICCID number(encrypted field)
     * 
     * @return
     */
    public String getIccid() {
        return iccid;
    }

    /**
     * The customer's IMEI number(encrypted field)
     * 
     * @return
     */
    public String getImei() {
        return imei;
    }

    /**
     * The customer's IMSI number (encrypted field)
     * 
     * @return
     */
    public String getImsi() {
        return imsi;
    }

    /**
     * @return the typeIssue
     */
    public int getTypeIssue() {
        return typeIssue;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(deviceModel)
                .append(iccid)
                .append(imei)
                .append(imsi)
                .append(typeIssue)
                .append(osVersion)
                .toHashCode();
    }

    @Override
    public String toString() {
        return "CustomerInfo [mImei=" + imei + ", mImsi=" + imsi + ", mOsVersion=" + osVersion + ", mDeviceModel="
                + deviceModel + ", mIccid=" + iccid + ", mTypeIssue=" + typeIssue + "]";
    }

    /**
     * Builder for CustomerInfo class
     */
    public class Builder {
        private final CustomerInfo customerInfo;

        private Builder() {
            customerInfo = new CustomerInfo();
        }

        /**
         * Build the customer info instance
         * 
         * @return
         */
        public CustomerInfo build() {
            return customerInfo;
        }

        /**
         * Clone a valid customer info instance
         * 
         * @param customerInfo
         * @return
         */
        public Builder clone(CustomerInfo customerInfo) {
            this.customerInfo.typeIssue = customerInfo.typeIssue;
            this.customerInfo.deviceModel = customerInfo.deviceModel;
            this.customerInfo.iccid = customerInfo.iccid;
            this.customerInfo.imei = customerInfo.imei;
            this.customerInfo.imsi = customerInfo.imsi;
            this.customerInfo.osVersion = customerInfo.osVersion;
            return this;
        }

        /**
         * Clone and decrypt(using two-way algorithm) only 'iccid, imsi, imei' fields<br>
         * Return decrypted clone as the returned result
         * 
         * @param customerInfo
         * @return
         */
        public Builder decrypt(CustomerInfo customerInfo) {
            this.customerInfo.typeIssue = customerInfo.typeIssue;
            this.customerInfo.deviceModel = customerInfo.deviceModel;
            this.customerInfo.iccid = encryptionUtils
                    .decodeFromBase64AndDecryptInEcbModeSafe(customerInfo.iccid);
            this.customerInfo.imei = encryptionUtils
                    .decodeFromBase64AndDecryptInEcbModeSafe(customerInfo.imei);
            this.customerInfo.imsi = encryptionUtils
                    .decodeFromBase64AndDecryptInEcbModeSafe(customerInfo.imsi);
            this.customerInfo.osVersion = customerInfo.osVersion;
            return this;
        }

        /**
         * Put the device model
         * 
         * @param deviceModel
         * @return
         */
        public Builder withDeviceModel(String deviceModel) {
            customerInfo.deviceModel = deviceModel;
            return this;
        }

        /**
         * Put the ICCID number
         * 
         * @param iccid
         * @return
         */
        public Builder withIccid(String iccid) {
            customerInfo.iccid = iccid;
            return this;
        }

        /**
         * Put the IMEI number
         * 
         * @param imei
         * @return
         */
        public Builder withImei(String imei) {
            customerInfo.imei = imei;
            return this;
        }

        /**
         * Put the IMSI number
         * 
         * @param imsi
         * @return
         */
        public Builder withImsi(String imsi) {
            customerInfo.imsi = imsi;
            return this;
        }

        /**
         * Put the IssueType Number
         * 
         * @param issueType
         * @return
         */
        public Builder withIssueType(int issueType) {
            customerInfo.typeIssue = issueType;
            return this;
        }

        /**
         * Put the OS Version
         * 
         * @param osVersion
         * @return
         */
        public Builder withOsVersion(String osVersion) {
            customerInfo.osVersion = osVersion;
            return this;
        }
    }
}
