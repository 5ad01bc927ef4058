/*
 * Models a usage summary read from JSON by Gson: lists of data passes and service names, nested
 * minutes, messages, plan, stash and hotspot objects, and a numeric EIP amount. Gson fills the
 * public fields by their @SerializedName keys. Code can also set them through setters, the
 * chaining with* methods or the full constructor. equals and hashCode use the same eight fields,
 * delegating to the nested types' own equals and hashCode.
 */
package union.api.subscriber_info.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SubscriberUsage {

    /**
     * Both lists start empty, so a response that omits either key yields an empty list rather than
     * null.
     */
    @Expose
    @SerializedName("data_passes")
    public List<DataPass> dataPasses = new ArrayList<DataPass>();
    @Expose
    @SerializedName("service_names")
    public List<String> serviceNames = new ArrayList<String>();
    /**
     * Nested objects stay null when their key is absent, so callers need a null check before
     * reading into them.
     */
    @Expose
    @SerializedName("minutes")
    public Minutes minutes;
    @Expose
    @SerializedName("messages")
    public Messages messages;
    @Expose
    @SerializedName("plan")
    public Plan plan;
    @Expose
    @SerializedName("stash")
    public Stash stash;
    @Expose
    @SerializedName("mobile_hotspot")
    public MobileHotspot mobileHotspot;
    /**
     * Read from the upper-case key "EIP"; a missing key leaves 0.0.
     */
    @Expose
    @SerializedName("EIP")
    public double eip;

    /**
     * 
     * @return The minutes
     */
    public Minutes getMinutes() {
        return minutes;
    }

    /**
     * 
     * @param minutes
     *     The minutes
     */
    public void setMinutes(Minutes minutes) {
        this.minutes = minutes;
    }

    public SubscriberUsage withMinutes(Minutes minutes) {
        this.minutes = minutes;
        return this;
    }

    /**
     * 
     * @return The messages
     */
    public Messages getMessages() {
        return messages;
    }

    /**
     * 
     * @param messages
     *     The messages
     */
    public void setMessages(Messages messages) {
        this.messages = messages;
    }

    public SubscriberUsage withMessages(Messages messages) {
        this.messages = messages;
        return this;
    }

    /**
     * 
     * @return The plan
     */
    public Plan getPlan() {
        return plan;
    }

    /**
     * 
     * @param plan
     *     The plan
     */
    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public SubscriberUsage withPlan(Plan plan) {
        this.plan = plan;
        return this;
    }

    /**
     * 
     * @return The stash
     */
    public Stash getStash() {
        return stash;
    }

    /**
     * 
     * @param stash
     *     The stash
     */
    public void setStash(Stash stash) {
        this.stash = stash;
    }

    public SubscriberUsage withStash(Stash stash) {
        this.stash = stash;
        return this;
    }

    /**
     * 
     * @return The dataPasses
     */
    public List<DataPass> getDataPasses() {
        return dataPasses;
    }

    /**
     * 
     * @param dataPasses
     *     The data_passes
     */
    public void setDataPasses(List<DataPass> dataPasses) {
        this.dataPasses = dataPasses;
    }

    public SubscriberUsage withDataPasses(List<DataPass> dataPasses) {
        this.dataPasses = dataPasses;
        return this;
    }

    /**
     * 
     * @return The mobileHotspot
     */
    public MobileHotspot getMobileHotspot() {
        return mobileHotspot;
    }

    /**
     * 
     * @param mobileHotspot
     *     The mobile_hotspot
     */
    public void setMobileHotspot(MobileHotspot mobileHotspot) {
        this.mobileHotspot = mobileHotspot;
    }

    public SubscriberUsage withMobileHotspot(MobileHotspot mobileHotspot) {
        this.mobileHotspot = mobileHotspot;
        return this;
    }

    /**
     * 
     * @return The serviceNames
     */
    public List<String> getServiceNames() {
        return serviceNames;
    }

    /**
     * 
     * @param serviceNames
     *     The service_names
     */
    public void setServiceNames(List<String> serviceNames) {
        this.serviceNames = serviceNames;
    }

    public SubscriberUsage withServiceNames(List<String> serviceNames) {
        this.serviceNames = serviceNames;
        return this;
    }

    /**
     * 
     * @return The eip
     */
    public double getEIP() {
        return eip;
    }

    /**
     * 
     * @param eip
     *     The EIP
     */
    public void setEIP(double eip) {
        this.eip = eip;
    }

    public SubscriberUsage withEIP(double eip) {
        this.eip = eip;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares; eip is hashed by its bit pattern,
        // matching the bit-pattern comparison in equals.
        return new HashCodeBuilder().append(minutes).append(messages).append(plan).append(stash).append(dataPasses).append(mobileHotspot).append(serviceNames).append(eip).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SubscriberUsage) == false) {
            return false;
        }
        SubscriberUsage rhs = ((SubscriberUsage) other);
        // List fields compare in order: serviceNames ["a","b"] and ["b","a"] make two objects
        // unequal. Nested objects such as stash compare through their own equals.
        return new EqualsBuilder().append(minutes, rhs.minutes).append(messages, rhs.messages).append(plan, rhs.plan).append(stash, rhs.stash).append(dataPasses, rhs.dataPasses).append(mobileHotspot, rhs.mobileHotspot).append(serviceNames, rhs.serviceNames).append(eip, rhs.eip).isEquals();
    }

    /**
     * Parameter order differs from the field declarations. The lists are stored as given, not
     * copied, so later changes to the caller's list show up in this object.
     */
    public SubscriberUsage(Minutes minutes, Messages messages, Plan plan, Stash stash, List<DataPass> dataPasses, MobileHotspot mobileHotspot, List<String> serviceNames, double eip) {
        super();
        this.minutes = minutes;
        this.messages = messages;
        this.plan = plan;
        this.stash = stash;
        this.dataPasses = dataPasses;
        this.mobileHotspot = mobileHotspot;
        this.serviceNames = serviceNames;
        this.eip = eip;
    }

    public SubscriberUsage() {
    }

}
