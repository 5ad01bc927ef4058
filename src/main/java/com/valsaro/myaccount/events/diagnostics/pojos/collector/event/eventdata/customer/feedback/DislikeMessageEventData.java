/*
 * Carries the data for a negative message-feedback event: everything LikeMessageEventData holds
 * (the call number plus the network fields from NetworkEventData) and a nested customer_feedback
 * object; unlike DislikeCallEventData, it has no call-type field. Its with-methods for inherited
 * fields are overridden only to return DislikeMessageEventData, so calls can be chained in any
 * order and still reach withCustomerFeedback. equals and hashCode fold in the parent's result
 * before comparing or hashing customerFeedback.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("WeakerAccess")
public class DislikeMessageEventData extends LikeMessageEventData {
    @SerializedName("customer_feedback")
    @Expose
    public CustomerFeedbackData customerFeedback;

    /**
     * Leaves customerFeedback null; Gson fills it only when the JSON carries customer_feedback.
     */
    public DislikeMessageEventData() {
    }

    /**
     * The feedback object comes first and the call number second, followed by the network fields
     * passed straight to the parent in its order. With four long and six String network
     * parameters, a swapped pair compiles without complaint.
     */
    public DislikeMessageEventData(CustomerFeedbackData customerFeedback,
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
        this.customerFeedback = customerFeedback;
    }

    public CustomerFeedbackData getCustomerFeedback() {
        return customerFeedback;
    }

    public void setCustomerFeedback(CustomerFeedbackData customerFeedback) {
        this.customerFeedback = customerFeedback;
    }

    public DislikeMessageEventData withCustomerFeedback(CustomerFeedbackData customerFeedback) {
        this.customerFeedback = customerFeedback;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Parent hash first, then customerFeedback, whose own hash covers the location and every
        // feedback result, so editing a nested answer changes this value.
        return new HashCodeBuilder()
                .appendSuper(super.hashCode())
                .append(customerFeedback)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Subclasses of DislikeMessageEventData also pass this check. The same object is handed to
        // the parent equals before customerFeedback is compared with EqualsBuilder, which treats
        // two nulls as equal.
        if (!(other instanceof DislikeMessageEventData)) {
            return false;
        }
        DislikeMessageEventData rhs = ((DislikeMessageEventData) other);
        return new EqualsBuilder()
                .appendSuper(super.equals(other))
                .append(customerFeedback, rhs.customerFeedback)
                .isEquals();
    }

    /**
     * This override and the ones below delegate to the parent's with-method and return this under
     * the narrower type. For example, withMcc(code).withCustomerFeedback(fb) would not compile
     * without the override, because the inherited withMcc returns LikeMessageEventData.
     */
    @Override
    public DislikeMessageEventData withCallNumber(String callNumber) {
        super.withCallNumber(callNumber);
        return this;
    }

    @Override
    public DislikeMessageEventData withNetworkType(long networkType) {
        super.withNetworkType(networkType);
        return this;
    }

    @Override
    public DislikeMessageEventData withCellId(String cellId) {
        super.withCellId(cellId);
        return this;
    }

    @Override
    public DislikeMessageEventData withDbm(long dbm) {
        super.withDbm(dbm);
        return this;
    }

    @Override
    public DislikeMessageEventData withAsu(Object asu) {
        super.withAsu(asu);
        return this;
    }

    @Override
    public DislikeMessageEventData withLac(String lac) {
        super.withLac(lac);
        return this;
    }

    @Override
    public DislikeMessageEventData withMcc(String mcc) {
        super.withMcc(mcc);
        return this;
    }

    @Override
    public DislikeMessageEventData withMnc(String mnc) {
        super.withMnc(mnc);
        return this;
    }

    @Override
    public DislikeMessageEventData withProvider(String provider) {
        super.withProvider(provider);
        return this;
    }

    @Override
    public DislikeMessageEventData withRoamingState(boolean roamingState) {
        super.withRoamingState(roamingState);
        return this;
    }

    @Override
    public DislikeMessageEventData withDataState(long dataState) {
        super.withDataState(dataState);
        return this;
    }

    @Override
    public DislikeMessageEventData withSimState(long simState) {
        super.withSimState(simState);
        return this;
    }

    @Override
    public DislikeMessageEventData withWifiConnectedState(boolean wifiConnectedState) {
        super.withWifiConnectedState(wifiConnectedState);
        return this;
    }

    @Override
    public DislikeMessageEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }
}
