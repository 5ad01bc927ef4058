/*
 * Carries the data for a negative call-feedback event: everything LikeCallEventData holds (the
 * call number plus the network fields from NetworkEventData), and in addition a call_type_issue
 * string and a nested customer_feedback object. The with-methods of both parent classes are
 * overridden only to narrow their return type, so a chain such as new
 * DislikeCallEventData().withDbm(-95).withCallTypeIssue(issue) keeps the subtype at each step and
 * compiles. equals and hashCode first fold in the parent's result and then add the two fields
 * declared here.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("WeakerAccess")
public class DislikeCallEventData extends LikeCallEventData {
    @SerializedName("call_type_issue")
    @Expose
    public String callTypeIssue;
    /**
     * The default constructor leaves this nested object null until it is set, unlike the list
     * inside CustomerFeedbackData, which starts empty.
     */
    @SerializedName("customer_feedback")
    @Expose
    public CustomerFeedbackData customerFeedback;

    public DislikeCallEventData() {
    }

    /**
     * Takes the two fields declared here first, then the call number, then the network fields in
     * the parent constructor's order. Several of those parameters share a type (four longs and six
     * Strings among the network values), so swapping two of them still compiles and silently
     * stores values in the wrong fields.
     */
    public DislikeCallEventData(String callTypeIssue,
                                CustomerFeedbackData customerFeedback,
                                String callNumber,
                                long networkType,
                                String cellId,
                                long dbm,
                                Object asu,
                                String lac,
                                String mcc,
                                String mnc,
                                String provider,
                                boolean roamingState,
                                long dataState,
                                long simState,
                                boolean wifiConnectedState,
                                String imeisvSvn) {
        super(callNumber,
                networkType,
                cellId,
                dbm,
                asu,
                lac,
                mcc,
                mnc,
                provider,
                roamingState,
                dataState,
                simState,
                wifiConnectedState,
                imeisvSvn);
        this.callTypeIssue = callTypeIssue;
        this.customerFeedback = customerFeedback;
    }

    public String getCallTypeIssue() {
        return callTypeIssue;
    }

    public void setCallTypeIssue(String callTypeIssue) {
        this.callTypeIssue = callTypeIssue;
    }

    public DislikeCallEventData withCallTypeIssue(String callTypeIssue) {
        this.callTypeIssue = callTypeIssue;
        return this;
    }

    public CustomerFeedbackData getCustomerFeedback() {
        return customerFeedback;
    }

    public void setCustomerFeedback(CustomerFeedbackData customerFeedback) {
        this.customerFeedback = customerFeedback;
    }

    public DislikeCallEventData withCustomerFeedback(CustomerFeedbackData customerFeedback) {
        this.customerFeedback = customerFeedback;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Starts from the parent's hash, then mixes in callTypeIssue and customerFeedback in that
        // order; because customerFeedback hashes through CustomerFeedbackData.hashCode, any change
        // inside the nested feedback also changes this value.
        return new HashCodeBuilder()
                .appendSuper(super.hashCode())
                .append(callTypeIssue)
                .append(customerFeedback)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Only DislikeCallEventData and its subclasses get past this check. The parent equals is
        // then called with the same object, and the result is true only when it and both local
        // fields agree.
        if (!(other instanceof DislikeCallEventData)) {
            return false;
        }
        DislikeCallEventData rhs = ((DislikeCallEventData) other);
        return new EqualsBuilder()
                .appendSuper(super.equals(other))
                .append(callTypeIssue, rhs.callTypeIssue)
                .append(customerFeedback, rhs.customerFeedback)
                .isEquals();
    }

    /**
     * This override and the ones below call the parent's with-method and return this, typed as
     * DislikeCallEventData. A field added to NetworkEventData needs a matching override here and
     * in LikeCallEventData; otherwise, chains through it fall back to the parent type.
     */
    @Override
    public DislikeCallEventData withCallNumber(String callNumber) {
        super.withCallNumber(callNumber);
        return this;
    }

    @Override
    public DislikeCallEventData withNetworkType(long networkType) {
        super.withNetworkType(networkType);
        return this;
    }

    @Override
    public DislikeCallEventData withCellId(String cellId) {
        super.withCellId(cellId);
        return this;
    }

    @Override
    public DislikeCallEventData withDbm(long dbm) {
        super.withDbm(dbm);
        return this;
    }

    @Override
    public DislikeCallEventData withAsu(Object asu) {
        super.withAsu(asu);
        return this;
    }

    @Override
    public DislikeCallEventData withLac(String lac) {
        super.withLac(lac);
        return this;
    }

    @Override
    public DislikeCallEventData withMcc(String mcc) {
        super.withMcc(mcc);
        return this;
    }

    @Override
    public DislikeCallEventData withMnc(String mnc) {
        super.withMnc(mnc);
        return this;
    }

    @Override
    public DislikeCallEventData withProvider(String provider) {
        super.withProvider(provider);
        return this;
    }

    @Override
    public DislikeCallEventData withRoamingState(boolean roamingState) {
        super.withRoamingState(roamingState);
        return this;
    }

    @Override
    public DislikeCallEventData withDataState(long dataState) {
        super.withDataState(dataState);
        return this;
    }

    @Override
    public DislikeCallEventData withSimState(long simState) {
        super.withSimState(simState);
        return this;
    }

    @Override
    public DislikeCallEventData withWifiConnectedState(boolean wifiConnectedState) {
        super.withWifiConnectedState(wifiConnectedState);
        return this;
    }

    @Override
    public DislikeCallEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }
}
