/*
 * Pairs an application identifier with a VoiceCallCommonData block, which Gson writes under
 * application and event_info. Unlike the other event-data classes here, it extends no base type.
 * Equality and hashing therefore rest on these two fields alone, and it carries no imeisvSvn.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("unused")
public class VoiceCallAppTriggeredEntryData {
    @Expose
    @SerializedName("application")
    public ApplicationIdentifier application;
    /**
     * Null until set. When set, Gson nests the whole VoiceCallCommonData object under event_info.
     */
    @Expose
    @SerializedName("event_info")
    public VoiceCallCommonData eventInfo;

    public VoiceCallAppTriggeredEntryData() {
    }

    /**
     * Compares each field through its own equals, so the result depends on how
     * ApplicationIdentifier and VoiceCallCommonData define equality. Two null fields match, and a
     * null argument returns false.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VoiceCallAppTriggeredEntryData)) {
            return false;
        }
        VoiceCallAppTriggeredEntryData rhs = ((VoiceCallAppTriggeredEntryData) other);
        return new EqualsBuilder().append(
                this.application,
                rhs.application).append(this.eventInfo,
                rhs.eventInfo).isEquals();
    }

    public ApplicationIdentifier getApplication() {
        return application;
    }

    public VoiceCallCommonData getEventInfo() {
        return eventInfo;
    }

    /**
     * No appendSuper here: with no parent state, the hash starts from HashCodeBuilder's fixed seed
     * and mixes in the two fields equals checks.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.application).append(this.eventInfo).toHashCode();
    }

    public void setApplication(ApplicationIdentifier application) {
        this.application = application;
    }

    public void setEventInfo(VoiceCallCommonData eventInfo) {
        this.eventInfo = eventInfo;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Assigns on this instance and returns it, so withApplication(a).withEventInfo(e) fills both
     * fields.
     */
    public VoiceCallAppTriggeredEntryData withApplication(ApplicationIdentifier application) {
        this.application = application;
        return this;
    }

    public VoiceCallAppTriggeredEntryData withEventInfo(VoiceCallCommonData eventInfo) {
        this.eventInfo = eventInfo;
        return this;
    }

    /**
     * Keeps both references exactly as passed, with no copy and no null check.
     */
    public VoiceCallAppTriggeredEntryData(ApplicationIdentifier application, VoiceCallCommonData eventInfo) {
        this.application = application;
        this.eventInfo = eventInfo;
    }

}
