/*
 * Carries twelve values (networkType, cellId, dbm, asu, mcc, mnc, lac, provider, roamingState,
 * dataState, simState and wifiConnectedState) on top of BaseEventData's device identifier, each
 * mapped to its JSON key by @SerializedName. Every public field has a getter, a setter and a
 * chaining with-method, and all three act on the same field. equals and hashCode walk the twelve
 * fields in declaration order after the base result, and toString reflects over all of them.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class NetworkEventData
    extends BaseEventData
{

    /**
     * Primitive long: when Gson builds the object through the no-args constructor and the key is
     * missing, it stays 0, which cannot be told apart from a sent 0. A fractional JSON number
     * cannot be read into it. The same holds for dbm, dataState and simState.
     */
    @Expose
    @SerializedName("network_type")
    public long networkType;
    @Expose
    @SerializedName("cell_id")
    public String cellId;
    @Expose
    @SerializedName("dbm")
    public long dbm;
    /**
     * Typed Object, so any JSON value fits; Gson's default reading turns a JSON number into a
     * Double, which will not equal an Integer or Long set in code.
     */
    @Expose
    @SerializedName("asu")
    public Object asu;
    @Expose
    @SerializedName("mcc")
    public String mcc;
    @Expose
    @SerializedName("mnc")
    public String mnc;
    @Expose
    @SerializedName("lac")
    public String lac;
    @Expose
    @SerializedName("provider")
    public String provider;
    /**
     * Primitive boolean, so a missing key leaves false, the same as an explicit false;
     * wifiConnectedState behaves the same way.
     */
    @Expose
    @SerializedName("roaming_state")
    public boolean roamingState;
    @Expose
    @SerializedName("data_state")
    public long dataState;
    @Expose
    @SerializedName("sim_state")
    public long simState;
    @Expose
    @SerializedName("wifi_connected_state")
    public boolean wifiConnectedState;

    /**
     * No args constructor
     * 
     */
    public NetworkEventData() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Objects of other BaseEventData types fail here before any field is read.
        if ((other instanceof NetworkEventData) == false) {
            return false;
        }
        NetworkEventData rhs = ((NetworkEventData) other);
        // Fields are compared in declaration order after the base check; asu goes through the
        // builder's Object path, which compares arrays element by element and other values with
        // equals.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(networkType, rhs.networkType).append(cellId, rhs.cellId).append(dbm, rhs.dbm).append(asu, rhs.asu).append(mcc, rhs.mcc).append(mnc, rhs.mnc).append(lac, rhs.lac).append(provider, rhs.provider).append(roamingState, rhs.roamingState).append(dataState, rhs.dataState).append(simState, rhs.simState).append(wifiConnectedState, rhs.wifiConnectedState).isEquals();
    }

    /**
     * 
     * @return
     *     The asu
     */
    public Object getAsu() {
        return asu;
    }

    /**
     * 
     * @return
     *     The cellId
     */
    public String getCellId() {
        return cellId;
    }

    /**
     * 
     * @return
     *     The dataState
     */
    public long getDataState() {
        return dataState;
    }

    /**
     * 
     * @return
     *     The dbm
     */
    public long getDbm() {
        return dbm;
    }

    /**
     * 
     * @return
     *     The lac
     */
    public String getLac() {
        return lac;
    }

    /**
     * 
     * @return
     *     The mcc
     */
    public String getMcc() {
        return mcc;
    }

    /**
     * 
     * @return
     *     The mnc
     */
    public String getMnc() {
        return mnc;
    }

    /**
     * 
     * @return
     *     The networkType
     */
    public long getNetworkType() {
        return networkType;
    }

    /**
     * 
     * @return
     *     The provider
     */
    public String getProvider() {
        return provider;
    }

    /**
     * 
     * @return
     *     The simState
     */
    public long getSimState() {
        return simState;
    }

    @Override
    public int hashCode() {
        // Same twelve fields in the same order as equals, so equal objects hash alike. Longs fold
        // in as (int)(value ^ (value >> 32)) and booleans add 0 for true and 1 for false, each
        // after the total is multiplied by 37.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(networkType).append(cellId).append(dbm).append(asu).append(mcc).append(mnc).append(lac).append(provider).append(roamingState).append(dataState).append(simState).append(wifiConnectedState).toHashCode();
    }

    /**
     * 
     * @return
     *     The roamingState
     */
    public boolean isRoamingState() {
        return roamingState;
    }

    /**
     * 
     * @return
     *     The wifiConnectedState
     */
    public boolean isWifiConnectedState() {
        return wifiConnectedState;
    }

    /**
     * 
     * @param asu
     *     The asu
     */
    public void setAsu(Object asu) {
        // Accepts any object, null included; equals and hashCode then rely on that object's own
        // methods.
        this.asu = asu;
    }

    /**
     * 
     * @param cellId
     *     The cell_id
     */
    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    /**
     * 
     * @param dataState
     *     The data_state
     */
    public void setDataState(long dataState) {
        this.dataState = dataState;
    }

    /**
     * 
     * @param dbm
     *     The dbm
     */
    public void setDbm(long dbm) {
        this.dbm = dbm;
    }

    /**
     * 
     * @param lac
     *     The lac
     */
    public void setLac(String lac) {
        this.lac = lac;
    }

    /**
     * 
     * @param mcc
     *     The mcc
     */
    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    /**
     * 
     * @param mnc
     *     The mnc
     */
    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    /**
     * 
     * @param networkType
     *     The network_type
     */
    public void setNetworkType(long networkType) {
        this.networkType = networkType;
    }

    /**
     * 
     * @param provider
     *     The provider
     */
    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * 
     * @param roamingState
     *     The roaming_state
     */
    public void setRoamingState(boolean roamingState) {
        this.roamingState = roamingState;
    }

    /**
     * 
     * @param simState
     *     The sim_state
     */
    public void setSimState(long simState) {
        this.simState = simState;
    }

    /**
     * 
     * @param wifiConnectedState
     *     The wifi_connected_state
     */
    public void setWifiConnectedState(boolean wifiConnectedState) {
        this.wifiConnectedState = wifiConnectedState;
    }

    @Override
    public String toString() {
        // Reflection also picks up the private base fields, so the output lists imeisvSvn and
        // clientEventId alongside these twelve.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * 
     * @param asu
     *     The asu
     */
    public NetworkEventData withAsu(Object asu) {
        // Each with-method assigns like its setter and returns this, so several can be chained on
        // a fresh instance.
        this.asu = asu;
        return this;
    }

    /**
     * 
     * @param cellId
     *     The cell_id
     */
    public NetworkEventData withCellId(String cellId) {
        this.cellId = cellId;
        return this;
    }

    /**
     * 
     * @param dataState
     *     The data_state
     */
    public NetworkEventData withDataState(long dataState) {
        this.dataState = dataState;
        return this;
    }

    /**
     * 
     * @param dbm
     *     The dbm
     */
    public NetworkEventData withDbm(long dbm) {
        this.dbm = dbm;
        return this;
    }

    /**
     * 
     * @param lac
     *     The lac
     */
    public NetworkEventData withLac(String lac) {
        this.lac = lac;
        return this;
    }

    /**
     * 
     * @param mcc
     *     The mcc
     */
    public NetworkEventData withMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    /**
     * 
     * @param mnc
     *     The mnc
     */
    public NetworkEventData withMnc(String mnc) {
        this.mnc = mnc;
        return this;
    }

    /**
     * 
     * @param networkType
     *     The network_type
     */
    public NetworkEventData withNetworkType(long networkType) {
        this.networkType = networkType;
        return this;
    }

    /**
     * 
     * @param provider
     *     The provider
     */
    public NetworkEventData withProvider(String provider) {
        this.provider = provider;
        return this;
    }

    /**
     * 
     * @param roamingState
     *     The roaming_state
     */
    public NetworkEventData withRoamingState(boolean roamingState) {
        this.roamingState = roamingState;
        return this;
    }

    /**
     * 
     * @param simState
     *     The sim_state
     */
    public NetworkEventData withSimState(long simState) {
        this.simState = simState;
        return this;
    }

    /**
     * 
     * @param wifiConnectedState
     *     The wifi_connected_state
     */
    public NetworkEventData withWifiConnectedState(boolean wifiConnectedState) {
        this.wifiConnectedState = wifiConnectedState;
        return this;
    }

    /**
     * Full args constructor
     * 
     */
    public NetworkEventData(long networkType, String cellId, long dbm, Object asu, String mcc, String mnc, String lac, String provider, boolean roamingState, long dataState, long simState, boolean wifiConnectedState, String imeisvSvn) {
        // The order follows the field declarations with imeisvSvn last. networkType, dbm,
        // dataState and simState are all long, so the compiler cannot catch them passed out of
        // place; clientEventId stays null.
        super(imeisvSvn);
        this.networkType = networkType;
        this.cellId = cellId;
        this.dbm = dbm;
        this.asu = asu;
        this.mcc = mcc;
        this.mnc = mnc;
        this.lac = lac;
        this.provider = provider;
        this.roamingState = roamingState;
        this.dataState = dataState;
        this.simState = simState;
        this.wifiConnectedState = wifiConnectedState;
    }

    @Override
    public NetworkEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

}
