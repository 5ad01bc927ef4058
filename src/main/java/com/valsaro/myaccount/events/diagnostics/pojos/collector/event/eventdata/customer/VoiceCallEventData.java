/*
 * Carries the data of one voice call event: call id and number, make, model and software version
 * strings, the MCC_MNC text, the DiscardedIntents number and one VoiceCallIntentData, on top of
 * what BaseEventData holds. Gson maps each field through its @SerializedName key, and two keys,
 * MCC_MNC and DiscardedIntents, break the snake_case pattern, so JSON keys must match exactly.
 * equals and hashCode fold in the superclass results before checking this class's eight fields.
 * withImeisvSvn is overridden so that chained calls keep this subclass type.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class VoiceCallEventData
        extends BaseEventData {

    @SerializedName("call_id")
    @Expose
    public String callId;
    @SerializedName("call_number")
    @Expose
    public String callNumber;
    @SerializedName("make")
    @Expose
    public String make;
    @SerializedName("model")
    @Expose
    public String model;
    @SerializedName("software_version")
    @Expose
    public String softwareVersion;
    /**
     * The JSON key is upper case with an underscore. Renaming the Java field leaves the JSON
     * unchanged, but editing the annotation changes which key is read and written.
     */
    @SerializedName("MCC_MNC")
    @Expose
    public String MCCMNC;
    /**
     * The key is capitalised, unlike the others. Held as a double, so 3 in JSON arrives as 3.0,
     * and an absent key leaves 0.0.
     */
    @SerializedName("DiscardedIntents")
    @Expose
    public double discardedIntents;
    @SerializedName("intents")
    @Expose
    public VoiceCallIntentData intents;

    public VoiceCallEventData() {
    }

    /**
     * imeisvSVN comes last but is the only value passed to the BaseEventData constructor; the
     * other arguments are stored here as given.
     */
    public VoiceCallEventData(String callId, String callNumber, String make, String model, String softwareVersion, String MCCMNC, double discardedIntents, VoiceCallIntentData intents, String imeisvSVN) {
        super(imeisvSVN);
        this.callId = callId;
        this.callNumber = callNumber;
        this.make = make;
        this.model = model;
        this.softwareVersion = softwareVersion;
        this.MCCMNC = MCCMNC;
        this.discardedIntents = discardedIntents;
        this.intents = intents;
    }

    /**
     * @return The callId
     */
    public String getCallId() {
        return callId;
    }

    /**
     * @param callId The call_id
     */
    public void setCallId(String callId) {
        this.callId = callId;
    }

    /**
     * Sets callId and returns this, so several with calls can be chained on one instance.
     */
    public VoiceCallEventData withCallId(String callId) {
        this.callId = callId;
        return this;
    }

    /**
     * @return The callNumber
     */
    public String getCallNumber() {
        return callNumber;
    }

    /**
     * @param callNumber The call_number
     */
    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public VoiceCallEventData withCallNumber(String callNumber) {
        this.callNumber = callNumber;
        return this;
    }

    /**
     * @return The make
     */
    public String getMake() {
        return make;
    }

    /**
     * @param make The make
     */
    public void setMake(String make) {
        this.make = make;
    }

    public VoiceCallEventData withMake(String make) {
        this.make = make;
        return this;
    }

    /**
     * @return The model
     */
    public String getModel() {
        return model;
    }

    /**
     * @param model The model
     */
    public void setModel(String model) {
        this.model = model;
    }

    public VoiceCallEventData withModel(String model) {
        this.model = model;
        return this;
    }

    /**
     * @return The softwareVersion
     */
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * @param softwareVersion The software_version
     */
    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public VoiceCallEventData withSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
        return this;
    }

    /**
     * @return The MCCMNC
     */
    public String getMCCMNC() {
        return MCCMNC;
    }

    /**
     * @param MCCMNC The MCCMNC
     */
    public void setMCCMNC(String MCCMNC) {
        this.MCCMNC = MCCMNC;
    }

    public VoiceCallEventData withMCCMNC(String MCCMNC) {
        this.MCCMNC = MCCMNC;
        return this;
    }

    /**
     * @return The discardedIntents
     */
    public double getDiscardedIntents() {
        return discardedIntents;
    }

    /**
     * @param discardedIntents The DiscardedIntents
     */
    public void setDiscardedIntents(double discardedIntents) {
        this.discardedIntents = discardedIntents;
    }

    public VoiceCallEventData withDiscardedIntents(double discardedIntents) {
        this.discardedIntents = discardedIntents;
        return this;
    }

    /**
     * @return The intents
     */
    public VoiceCallIntentData getIntents() {
        return intents;
    }

    /**
     * @param intents The intents
     */
    public void setIntents(VoiceCallIntentData intents) {
        this.intents = intents;
    }

    public VoiceCallEventData withIntents(VoiceCallIntentData intents) {
        this.intents = intents;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // appendSuper mixes in BaseEventData's hashCode first; the remaining appends follow the
        // same order as equals.
        return new HashCodeBuilder()
                .appendSuper(super.hashCode())
                .append(callId)
                .append(callNumber)
                .append(make)
                .append(model)
                .append(softwareVersion)
                .append(MCCMNC)
                .append(discardedIntents)
                .append(intents)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails instanceof and returns false.
        if ((other instanceof VoiceCallEventData) == false) {
            return false;
        }
        VoiceCallEventData rhs = ((VoiceCallEventData) other);
        // Equal only if BaseEventData's equals agrees and every field here matches.
        // discardedIntents is compared by its double bits, and intents through
        // VoiceCallIntentData's own equals.
        return new EqualsBuilder()
                .appendSuper(super.equals(other))
                .append(callId, rhs.callId)
                .append(callNumber, rhs.callNumber)
                .append(make, rhs.make)
                .append(model, rhs.model)
                .append(softwareVersion, rhs.softwareVersion)
                .append(MCCMNC, rhs.MCCMNC)
                .append(discardedIntents, rhs.discardedIntents)
                .append(intents, rhs.intents)
                .isEquals();
    }
    /**
     * The override narrows the return type: it discards the base call's result and returns this as
     * VoiceCallEventData. A chain such as new
     * VoiceCallEventData().withImeisvSvn("x").withCallId("y") can therefore continue with this
     * class's with methods.
     */
    @Override
    public VoiceCallEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

}
