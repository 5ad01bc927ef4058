/*
 * Carries the data for a positive message-feedback event, with the same shape as
 * LikeCallEventData: a call_number string on top of the network fields from NetworkEventData; it
 * is the base class of DislikeMessageEventData. The two classes are separate types, so equals
 * between them returns false even when every field matches. Inherited with-methods are overridden
 * only to return LikeMessageEventData, and equals and hashCode combine the parent's result with
 * callNumber.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.NetworkEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("WeakerAccess")
public class LikeMessageEventData extends NetworkEventData {
    /**
     * The JSON key matches LikeCallEventData's, so this field alone does not tell a serialized
     * message event from a call event.
     */
    @SerializedName("call_number")
    @Expose
    public String callNumber;

    public LikeMessageEventData() {
    }

    /**
     * Forwards the thirteen network values to the parent in its declared order and keeps
     * callNumber. Four longs and six Strings sit among them, so a swapped pair compiles unnoticed.
     */
    public LikeMessageEventData(String callNumber,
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
        super(networkType, cellId, dbm, asu, lac, mcc, mnc, provider, roamingState, dataState, simState,
                wifiConnectedState, imeisvSvn);
        this.callNumber = callNumber;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    /**
     * DislikeMessageEventData overrides this to return its own type, so a subclass chain is not
     * cut short here.
     */
    public LikeMessageEventData withCallNumber(String callNumber) {
        this.callNumber = callNumber;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Parent hash first, then callNumber, in the same order equals below uses.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(callNumber).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Subclasses such as DislikeMessageEventData pass this check and are compared only on the
        // parent's fields and callNumber.
        if ((other instanceof LikeMessageEventData) == false) {
            return false;
        }
        LikeMessageEventData rhs = ((LikeMessageEventData) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(callNumber, rhs.callNumber).isEquals();
    }

    /**
     * Each override here calls the parent's with-method and returns this as LikeMessageEventData;
     * a field added to NetworkEventData needs its own override here to keep chains typed.
     */
    @Override
    public LikeMessageEventData withNetworkType(long networkType) {
        super.withNetworkType(networkType);
        return this;
    }

    @Override
    public LikeMessageEventData withCellId(String cellId) {
        super.withCellId(cellId);
        return this;
    }

    @Override
    public LikeMessageEventData withDbm(long dbm) {
        super.withDbm(dbm);
        return this;
    }

    @Override
    public LikeMessageEventData withAsu(Object asu) {
        super.withAsu(asu);
        return this;
    }

    @Override
    public LikeMessageEventData withLac(String lac) {
        super.withLac(lac);
        return this;
    }

    @Override
    public LikeMessageEventData withMcc(String mcc) {
        super.withMcc(mcc);
        return this;
    }

    @Override
    public LikeMessageEventData withMnc(String mnc) {
        super.withMnc(mnc);
        return this;
    }

    @Override
    public LikeMessageEventData withProvider(String provider) {
        super.withProvider(provider);
        return this;
    }

    @Override
    public LikeMessageEventData withRoamingState(boolean roamingState) {
        super.withRoamingState(roamingState);
        return this;
    }

    @Override
    public LikeMessageEventData withDataState(long dataState) {
        super.withDataState(dataState);
        return this;
    }

    @Override
    public LikeMessageEventData withSimState(long simState) {
        super.withSimState(simState);
        return this;
    }

    @Override
    public LikeMessageEventData withWifiConnectedState(boolean wifiConnectedState) {
        super.withWifiConnectedState(wifiConnectedState);
        return this;
    }

    @Override
    public LikeMessageEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }
}
