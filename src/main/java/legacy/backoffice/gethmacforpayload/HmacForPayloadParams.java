/*
 * Gson-mapped request body carrying three strings under the JSON keys "imei", "imsi" and
 * "payload". Each field is public and also reachable through a getter, a setter and a fluent
 * with-method that returns this for chaining. Equality and hashing both use all three fields, and
 * toString lists them by reflection.
 */
package legacy.backoffice.gethmacforpayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class HmacForPayloadParams {

    @SerializedName("imei")
    @Expose
    public String imei;
    @SerializedName("imsi")
    @Expose
    public String imsi;
    @SerializedName("payload")
    @Expose
    public String payload;

    /**
     * No args constructor for use in serialization
     * 
     */
    public HmacForPayloadParams() {
    }

    /**
     * Sets all three fields at once; the no-arg constructor above leaves them null so Gson can
     * fill them.
     */
    public HmacForPayloadParams(String imei, String imsi, String payload) {
        super();
        this.imei = imei;
        this.imsi = imsi;
        this.payload = payload;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Changes this instance and returns it rather than a copy, so new
     * HmacForPayloadParams().withImei(a).withImsi(b).withPayload(c) builds a full object in one
     * expression.
     */
    public HmacForPayloadParams withImei(String imei) {
        this.imei = imei;
        return this;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public HmacForPayloadParams withImsi(String imsi) {
        this.imsi = imsi;
        return this;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public HmacForPayloadParams withPayload(String payload) {
        this.payload = payload;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal objects get equal hashes; HashCodeBuilder
        // accepts null fields.
        return new HashCodeBuilder().append(imei).append(imsi).append(payload).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a
        // NullPointerException.
        if ((other instanceof HmacForPayloadParams) == false) {
            return false;
        }
        HmacForPayloadParams rhs = ((HmacForPayloadParams) other);
        // EqualsBuilder compares each pair with equals and treats two nulls as equal.
        return new EqualsBuilder().append(imei, rhs.imei).append(imsi, rhs.imsi).append(payload, rhs.payload).isEquals();
    }

}
