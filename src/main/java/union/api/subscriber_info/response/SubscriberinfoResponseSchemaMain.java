/*
 * Top-level wrapper for a response body. Gson reads it into the nested SubscriberInfo object and a
 * loosely typed list of cookie entries. Getters, setters and chaining with* methods give access to
 * both fields, and equals and hashCode compare both.
 */
package union.api.subscriber_info.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SubscriberinfoResponseSchemaMain {

    /**
     * Elements are typed as Object, so with default settings Gson turns each JSON object into a
     * map, each number into a Double and each string into a String. The list starts empty when the
     * key is absent.
     */
    @Expose
    @SerializedName("eservice_cookies")
    public List<Object> eserviceCookies = new ArrayList<Object>();
    /**
     * Remains null if the response has no "subscriber_info" key.
     */
    @Expose
    @SerializedName("subscriber_info")
    public SubscriberInfo subscriberInfo;

    /**
     * 
     * @return The subscriberInfo
     */
    public SubscriberInfo getSubscriberInfo() {
        return subscriberInfo;
    }

    /**
     * 
     * @param subscriberInfo
     *     The subscriber_info
     */
    public void setSubscriberInfo(SubscriberInfo subscriberInfo) {
        this.subscriberInfo = subscriberInfo;
    }

    public SubscriberinfoResponseSchemaMain withSubscriberInfo(SubscriberInfo subscriberInfo) {
        this.subscriberInfo = subscriberInfo;
        return this;
    }

    /**
     * 
     * @return The eserviceCookies
     */
    public List<Object> getEserviceCookies() {
        return eserviceCookies;
    }

    /**
     * 
     * @param eserviceCookies
     *     The eservice_cookies
     */
    public void setEserviceCookies(List<Object> eserviceCookies) {
        this.eserviceCookies = eserviceCookies;
    }

    public SubscriberinfoResponseSchemaMain withEserviceCookies(List<Object> eserviceCookies) {
        this.eserviceCookies = eserviceCookies;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(subscriberInfo).append(eserviceCookies).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SubscriberinfoResponseSchemaMain) == false) {
            return false;
        }
        SubscriberinfoResponseSchemaMain rhs = ((SubscriberinfoResponseSchemaMain) other);
        // subscriberInfo is compared through SubscriberInfo.equals, and the cookie lists are
        // compared element by element in order.
        return new EqualsBuilder().append(subscriberInfo, rhs.subscriberInfo).append(eserviceCookies, rhs.eserviceCookies).isEquals();
    }

    /**
     * Stores both arguments as given; a null list replaces the empty default.
     */
    public SubscriberinfoResponseSchemaMain(SubscriberInfo subscriberInfo, List<Object> eserviceCookies) {
        super();
        this.subscriberInfo = subscriberInfo;
        this.eserviceCookies = eserviceCookies;
    }

    public SubscriberinfoResponseSchemaMain() {
    }

}
