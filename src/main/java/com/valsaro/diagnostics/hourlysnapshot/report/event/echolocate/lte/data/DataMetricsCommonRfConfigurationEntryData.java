/*
 * Gson-mapped snapshot of common radio configuration at one timestamp. It holds the timestamp and
 * an APN name as strings, ten boxed Long settings such as network type, transmission mode, antenna
 * configuration and RRC state, and a list of extended items, on top of the fields inherited from
 * BaseEventData. An instance comes either from the empty constructor or from the fourteen-argument
 * constructor, which also sets the inherited imeisvSvn. equals and hashCode both start from the
 * parent's result and then walk all thirteen local fields in the same order, so any new field has
 * to be added to both to keep them consistent.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class DataMetricsCommonRfConfigurationEntryData extends BaseEventData {

    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("timestamp")
    private String timestamp;
    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("NetworkType")
    private Long networkType;
    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("TransmissionMode")
    private Long transmissionMode;
    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("AntennaConfigurationRx")
    private Long antennaConfigurationRx;
    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("AntennaConfigurationtx")
    private Long antennaConfigurationtx;
    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("ReceiverDiversity")
    private Long receiverDiversity;
    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("RRCstate")
    private Long rRCstate;
    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("PCCschedulingRate")
    private Long pCCschedulingRate;
    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("felCIC")
    private Long felCIC;
    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("CRS-IC")
    private Long cRSIC;
    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("APNname")
    private String aPNname;
    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("LTEu_laa")
    private Long lTEuLaa;
    /**
     * Starts as an empty list so an instance built with no arguments has a non-null list; Gson
     * keeps this default when the extended key is absent, and the full constructor overwrites it
     * with whatever list is passed, null included.
     */
    @Expose
    @SerializedName("extended")
    private List<DataMetricsExtendedItem> extended = new ArrayList<DataMetricsExtendedItem>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public DataMetricsCommonRfConfigurationEntryData() {
    }

    /**
     * 
     * @param timestamp
     * @param networkType
     * @param antennaConfigurationRx
     * @param transmissionMode
     * @param antennaConfigurationtx
     * @param rRCstate
     * @param lTEuLaa
     * @param extended
     * @param pCCschedulingRate
     * @param cRSIC
     * @param felCIC
     * @param aPNname
     * @param receiverDiversity
     */
    public DataMetricsCommonRfConfigurationEntryData(String timestamp, Long networkType, Long transmissionMode, Long antennaConfigurationRx, Long antennaConfigurationtx, Long receiverDiversity, Long rRCstate, Long pCCschedulingRate, Long felCIC, Long cRSIC, String aPNname, Long lTEuLaa, List<DataMetricsExtendedItem> extended, String imeisvSvn) {
        // imeisvSvn belongs to the parent, so it goes through the inherited setter. The other
        // arguments map one-to-one by position onto the fields, and ten of them are Long, so
        // swapping two neighbouring Long arguments still compiles.
        this.setImeisvSvn(imeisvSvn);
        this.timestamp = timestamp;
        this.networkType = networkType;
        this.transmissionMode = transmissionMode;
        this.antennaConfigurationRx = antennaConfigurationRx;
        this.antennaConfigurationtx = antennaConfigurationtx;
        this.receiverDiversity = receiverDiversity;
        this.rRCstate = rRCstate;
        this.pCCschedulingRate = pCCschedulingRate;
        this.felCIC = felCIC;
        this.cRSIC = cRSIC;
        this.aPNname = aPNname;
        this.lTEuLaa = lTEuLaa;
        // The list is stored by reference, not copied, so later changes to the caller's list show
        // up in this object, in its equals result and in its hash code.
        this.extended = extended;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false before the cast below.
        if ((other instanceof DataMetricsCommonRfConfigurationEntryData) == false) {
            return false;
        }
        DataMetricsCommonRfConfigurationEntryData rhs = ((DataMetricsCommonRfConfigurationEntryData) other);
        // Each Long is compared with equals, so two instances whose NetworkType values sit in
        // separate Long objects that both hold 2 still match, and two nulls match as well. The
        // extended lists are compared element by element and in order, and the parent's equals
        // must also hold.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(this.timestamp, rhs.timestamp).append(this.networkType, rhs.networkType).append(this.transmissionMode, rhs.transmissionMode).append(this.antennaConfigurationRx, rhs.antennaConfigurationRx).append(this.antennaConfigurationtx, rhs.antennaConfigurationtx).append(this.receiverDiversity, rhs.receiverDiversity).append(this.rRCstate, rhs.rRCstate).append(this.pCCschedulingRate, rhs.pCCschedulingRate).append(this.felCIC, rhs.felCIC).append(this.cRSIC, rhs.cRSIC).append(this.aPNname, rhs.aPNname).append(this.lTEuLaa, rhs.lTEuLaa).append(this.extended, rhs.extended).isEquals();
    }

    /**
     * 
     * (Required)
     * 
     * @return The aPNname
     */
    public String getAPNname() {
        return aPNname;
    }

    /**
     * 
     * (Required)
     * 
     * @return The antennaConfigurationRx
     */
    public Long getAntennaConfigurationRx() {
        // The getters return the stored values as they are; any Long field may be null, so
        // unboxing one to a primitive long throws NullPointerException.
        return antennaConfigurationRx;
    }

    /**
     * 
     * (Required)
     * 
     * @return The antennaConfigurationtx
     */
    public Long getAntennaConfigurationtx() {
        return antennaConfigurationtx;
    }

    /**
     * 
     * (Required)
     * 
     * @return The cRSIC
     */
    public Long getCRSIC() {
        return cRSIC;
    }

    /**
     * 
     * @return The extended
     */
    public List<DataMetricsExtendedItem> getExtended() {
        // Returns the live list, not a copy, so adding items through it changes this object's
        // equality and hash code.
        return extended;
    }

    /**
     * 
     * (Required)
     * 
     * @return The felCIC
     */
    public Long getFelCIC() {
        return felCIC;
    }

    /**
     * 
     * (Required)
     * 
     * @return The lTEuLaa
     */
    public Long getLTEuLaa() {
        return lTEuLaa;
    }

    /**
     * 
     * (Required)
     * 
     * @return The networkType
     */
    public Long getNetworkType() {
        return networkType;
    }

    /**
     * 
     * (Required)
     * 
     * @return The pCCschedulingRate
     */
    public Long getPCCschedulingRate() {
        return pCCschedulingRate;
    }

    /**
     * 
     * (Required)
     * 
     * @return The rRCstate
     */
    public Long getRRCstate() {
        return rRCstate;
    }

    /**
     * 
     * (Required)
     * 
     * @return The receiverDiversity
     */
    public Long getReceiverDiversity() {
        return receiverDiversity;
    }

    /**
     * 
     * (Required)
     * 
     * @return The timestamp
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * 
     * (Required)
     * 
     * @return The transmissionMode
     */
    public Long getTransmissionMode() {
        return transmissionMode;
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals; HashCodeBuilder folds each null in as a fixed
        // contribution, so unset fields do not throw.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(timestamp).append(networkType).append(transmissionMode).append(antennaConfigurationRx).append(antennaConfigurationtx).append(receiverDiversity).append(rRCstate).append(pCCschedulingRate).append(felCIC).append(cRSIC).append(aPNname).append(lTEuLaa).append(extended).toHashCode();
    }

    /**
     * 
     * (Required)
     * 
     * @param aPNname
     *            The APNname
     */
    public void setAPNname(String aPNname) {
        // The setters store any value, null included, without checks; the Required notes are not
        // enforced by this class.
        this.aPNname = aPNname;
    }

    /**
     * 
     * (Required)
     * 
     * @param antennaConfigurationRx
     *            The AntennaConfigurationRx
     */
    public void setAntennaConfigurationRx(Long antennaConfigurationRx) {
        this.antennaConfigurationRx = antennaConfigurationRx;
    }

    /**
     * 
     * (Required)
     * 
     * @param antennaConfigurationtx
     *            The AntennaConfigurationtx
     */
    public void setAntennaConfigurationtx(Long antennaConfigurationtx) {
        // Serialized under AntennaConfigurationtx with a lowercase tx, unlike the Rx key, so
        // incoming JSON has to use that exact case to fill this field.
        this.antennaConfigurationtx = antennaConfigurationtx;
    }

    /**
     * 
     * (Required)
     * 
     * @param cRSIC
     *            The CRS-IC
     */
    public void setCRSIC(Long cRSIC) {
        // Serialized under the key CRS-IC; a hyphen cannot appear in a Java identifier, so the
        // explicit SerializedName is what links the key to this field.
        this.cRSIC = cRSIC;
    }

    /**
     * 
     * @param extended
     *            The extended
     */
    public void setExtended(List<DataMetricsExtendedItem> extended) {
        // Replaces the list reference outright; passing null leaves the field null rather than
        // empty.
        this.extended = extended;
    }

    /**
     * 
     * (Required)
     * 
     * @param felCIC
     *            The felCIC
     */
    public void setFelCIC(Long felCIC) {
        this.felCIC = felCIC;
    }

    /**
     * 
     * (Required)
     * 
     * @param lTEuLaa
     *            The LTEu_laa
     */
    public void setLTEuLaa(Long lTEuLaa) {
        this.lTEuLaa = lTEuLaa;
    }

    /**
     * 
     * (Required)
     * 
     * @param networkType
     *            The NetworkType
     */
    public void setNetworkType(Long networkType) {
        // NetworkType is a Long here, while the bearer configuration entry stores it as a string,
        // so a value cannot move between the two classes without conversion.
        this.networkType = networkType;
    }

    /**
     * 
     * (Required)
     * 
     * @param pCCschedulingRate
     *            The PCCschedulingRate
     */
    public void setPCCschedulingRate(Long pCCschedulingRate) {
        this.pCCschedulingRate = pCCschedulingRate;
    }

    /**
     * 
     * (Required)
     * 
     * @param rRCstate
     *            The RRCstate
     */
    public void setRRCstate(Long rRCstate) {
        this.rRCstate = rRCstate;
    }

    /**
     * 
     * (Required)
     * 
     * @param receiverDiversity
     *            The ReceiverDiversity
     */
    public void setReceiverDiversity(Long receiverDiversity) {
        this.receiverDiversity = receiverDiversity;
    }

    /**
     * 
     * (Required)
     * 
     * @param timestamp
     *            The timestamp
     */
    public void setTimestamp(String timestamp) {
        // The timestamp is kept as a raw string; nothing in this class parses it or checks its
        // format.
        this.timestamp = timestamp;
    }

    /**
     * 
     * (Required)
     * 
     * @param transmissionMode
     *            The TransmissionMode
     */
    public void setTransmissionMode(Long transmissionMode) {
        this.transmissionMode = transmissionMode;
    }

}
