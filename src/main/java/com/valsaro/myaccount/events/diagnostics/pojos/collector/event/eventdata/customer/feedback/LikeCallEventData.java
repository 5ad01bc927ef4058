/*
 * Carries the data for a positive call-feedback event: a call_number string on top of the network
 * fields inherited from NetworkEventData; DislikeCallEventData extends it. The constructor hands
 * every network value to the parent and keeps only the call number itself. The with-methods
 * inherited from NetworkEventData are overridden to return LikeCallEventData so that chains stay
 * typed, and equals and hashCode combine the parent's result with callNumber.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.NetworkEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("WeakerAccess")
public class LikeCallEventData extends NetworkEventData {
    /**
     * Uses the same JSON key as LikeMessageEventData, so the two classes write this value
     * identically.
     */
    @SerializedName("call_number")
    @Expose
    public String callNumber;

    public LikeCallEventData() {
    }

    /**
     * Parameters follow the parent constructor's order with callNumber added in front. Several
     * neighbours share a type, such as networkType and dbm as longs or mcc and mnc as Strings, so
     * reordering them here or in a subclass call still compiles and silently misassigns values.
     */
    public LikeCallEventData(String callNumber,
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
        super(networkType,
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
        this.callNumber = callNumber;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    /**
     * DislikeCallEventData overrides this with a narrower return type, so subclasses keep their
     * own type after setting the call number.
     */
    public LikeCallEventData withCallNumber(String callNumber) {
        this.callNumber = callNumber;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Starts from the parent's hash and appends callNumber; HashCodeBuilder accepts a null
        // callNumber.
        return new HashCodeBuilder()
                .appendSuper(super.hashCode())
                .append(callNumber)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Any subclass instance passes this check and is then compared only on the parent's fields
        // and callNumber.
        if (!(other instanceof LikeCallEventData)) {
            return false;
        }
        LikeCallEventData rhs = ((LikeCallEventData) other);
        return new EqualsBuilder()
                .appendSuper(super.equals(other))
                .append(callNumber, rhs.callNumber)
                .isEquals();
    }

    /**
     * Delegates to the parent setter and returns this with the narrower type; the remaining
     * overrides follow the same pattern for each network field.
     */
    @Override
    public LikeCallEventData withNetworkType(long networkType) {
        super.withNetworkType(networkType);
        return this;
    }

    @Override
    public LikeCallEventData withCellId(String cellId) {
        super.withCellId(cellId);
        return this;
    }

    @Override
    public LikeCallEventData withDbm(long dbm) {
        super.withDbm(dbm);
        return this;
    }

    @Override
    public LikeCallEventData withAsu(Object asu) {
        super.withAsu(asu);
        return this;
    }

    @Override
    public LikeCallEventData withLac(String lac) {
        super.withLac(lac);
        return this;
    }

    @Override
    public LikeCallEventData withMcc(String mcc) {
        super.withMcc(mcc);
        return this;
    }

    @Override
    public LikeCallEventData withMnc(String mnc) {
        super.withMnc(mnc);
        return this;
    }

    @Override
    public LikeCallEventData withProvider(String provider) {
        super.withProvider(provider);
        return this;
    }

    @Override
    public LikeCallEventData withRoamingState(boolean roamingState) {
        super.withRoamingState(roamingState);
        return this;
    }

    @Override
    public LikeCallEventData withDataState(long dataState) {
        super.withDataState(dataState);
        return this;
    }

    @Override
    public LikeCallEventData withSimState(long simState) {
        super.withSimState(simState);
        return this;
    }

    @Override
    public LikeCallEventData withWifiConnectedState(boolean wifiConnectedState) {
        super.withWifiConnectedState(wifiConnectedState);
        return this;
    }

    @Override
    public LikeCallEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }
}
