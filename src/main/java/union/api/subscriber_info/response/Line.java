/*
 * Ties an MSISDN value, a username, a nested DeviceDetails and a nested SubscriberUsage into one
 * Gson-mapped subscriber line. Gson fills the nested objects from the device_details and
 * subscriber_usage JSON objects, and leaves a field null when its key is missing. The nested
 * objects are held by reference. Changes made through a getter therefore alter this Line's equals
 * and hashCode.
 */
package union.api.subscriber_info.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Line {

    /**
     * The field, its JSON key and its accessor names (getMSISDN, setMSISDN, withMSISDN) all keep
     * the uppercase name exactly.
     */
    @SerializedName("MSISDN")
    @Expose
    public String MSISDN;
    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("device_details")
    @Expose
    public DeviceDetails deviceDetails;
    @SerializedName("subscriber_usage")
    @Expose
    public SubscriberUsage subscriberUsage;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Line() {
    }

    /**
     * The DeviceDetails and SubscriberUsage references are stored as passed, with no copy.
     */
    public Line(String MSISDN, String username, DeviceDetails deviceDetails, SubscriberUsage subscriberUsage) {
        this.MSISDN = MSISDN;
        this.username = username;
        this.deviceDetails = deviceDetails;
        this.subscriberUsage = subscriberUsage;
    }

    /**
     * 
     * @return
     *     The MSISDN
     */
    public String getMSISDN() {
        return MSISDN;
    }

    /**
     * 
     * @param MSISDN
     *     The MSISDN
     */
    public void setMSISDN(String MSISDN) {
        this.MSISDN = MSISDN;
    }

    public Line withMSISDN(String MSISDN) {
        this.MSISDN = MSISDN;
        return this;
    }

    /**
     * 
     * @return
     *     The username
     */
    public String getUsername() {
        return username;
    }

    /**
     * 
     * @param username
     *     The username
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public Line withUsername(String username) {
        this.username = username;
        return this;
    }

    /**
     * 
     * @return
     *     The deviceDetails
     */
    public DeviceDetails getDeviceDetails() {
        // Returns the nested object itself, which may be null if the JSON had no device_details.
        return deviceDetails;
    }

    /**
     * 
     * @param deviceDetails
     *     The device_details
     */
    public void setDeviceDetails(DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    public Line withDeviceDetails(DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
        return this;
    }

    /**
     * 
     * @return
     *     The subscriberUsage
     */
    public SubscriberUsage getSubscriberUsage() {
        return subscriberUsage;
    }

    /**
     * 
     * @param subscriberUsage
     *     The subscriber_usage
     */
    public void setSubscriberUsage(SubscriberUsage subscriberUsage) {
        this.subscriberUsage = subscriberUsage;
    }

    public Line withSubscriberUsage(SubscriberUsage subscriberUsage) {
        this.subscriberUsage = subscriberUsage;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Line) == false) {
            return false;
        }
        Line rhs = ((Line) other);
        // deviceDetails is compared through DeviceDetails.equals, which checks its four strings.
        // subscriberUsage is compared through its own equals.
        return new EqualsBuilder().append(MSISDN, rhs.MSISDN).append(username, rhs.username).append(deviceDetails, rhs.deviceDetails).append(subscriberUsage, rhs.subscriberUsage).isEquals();
    }


    @Override
    public int hashCode() {
        // The nested objects' hash codes feed into this one. Mutating a nested object after the
        // Line is placed in a hash-based collection leaves it filed under a stale hash.
        return new HashCodeBuilder().append(MSISDN).append(username).append(deviceDetails).append(subscriberUsage).toHashCode();
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString. For DeviceDetails that is also a
        // reflective dump.
        return ToStringBuilder.reflectionToString(this);
    }

}
