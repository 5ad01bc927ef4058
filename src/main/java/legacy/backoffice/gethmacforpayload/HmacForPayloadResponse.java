/*
 * Gson-mapped response holding one string read from the JSON key "hmac". Equality and hashing
 * depend only on that string, and toString prints it by reflection.
 */
package legacy.backoffice.gethmacforpayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class HmacForPayloadResponse {

    @SerializedName("hmac")
    @Expose
    public String hmac;

    /**
     * No args constructor for use in serialization
     * 
     */
    public HmacForPayloadResponse() {
    }

    public HmacForPayloadResponse(String hmac) {
        super();
        this.hmac = hmac;
    }

    public String getHmac() {
        return hmac;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    /**
     * Sets the field on this instance and returns it, so it can be chained after the no-arg
     * constructor.
     */
    public HmacForPayloadResponse withHmac(String hmac) {
        this.hmac = hmac;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hash depends only on hmac, which matches equals; a null hmac is accepted.
        return new HashCodeBuilder().append(hmac).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Rejects null and unrelated types before the cast on the next line.
        if ((other instanceof HmacForPayloadResponse) == false) {
            return false;
        }
        HmacForPayloadResponse rhs = ((HmacForPayloadResponse) other);
        return new EqualsBuilder().append(hmac, rhs.hmac).isEquals();
    }

}
