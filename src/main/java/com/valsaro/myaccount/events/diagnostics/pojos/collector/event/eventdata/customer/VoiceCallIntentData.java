/*
 * Holds the voice-call diagnostic records of one customer event as eight typed lists, which Gson
 * writes as JSON under snake_case keys, on top of the device identifier kept in BaseEventData.
 * Objects are filled through the full constructor, the setters or chained with* calls, and all of
 * them store the given list reference rather than a copy. Equality and hashing combine the base
 * class's result with all eight lists. Two events therefore match only when the base fields agree
 * and every list holds equal entries in the same order.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * <strong>User Intent: </strong>Voice call intent
 */
public class VoiceCallIntentData
    extends BaseEventData
{

    @SerializedName("detailed_call_state_data")
    @Expose
    public List<VoiceCallDetailedStateEntryData> detailedCallStateData = new ArrayList<VoiceCallDetailedStateEntryData>();
    @SerializedName("ui_call_state_data")
    @Expose
    public List<VoiceCallUiStateEntryData> uiCallStateData = new ArrayList<VoiceCallUiStateEntryData>();
    @SerializedName("voice_radio_handover_data")
    @Expose
    public List<VoiceCallRadioBearerHandoverStateEntryData> voiceRadioHandoverData = new ArrayList<VoiceCallRadioBearerHandoverStateEntryData>();
    @SerializedName("ims_signalling_data")
    @Expose
    public List<VoiceCallImsSignallingMessageEntryData> imsSignallingData = new ArrayList<VoiceCallImsSignallingMessageEntryData>();
    @SerializedName("rtpdl_state_data")
    @Expose
    public List<VoiceCallPhoneRTPDLStatEntryData> rtpdlStateData = new ArrayList<VoiceCallPhoneRTPDLStatEntryData>();
    @SerializedName("rtpul_state_data")
    @Expose
    public List<VoiceCallPhoneRTPULStatEntryData> rtpulStateData = new ArrayList<VoiceCallPhoneRTPULStatEntryData>();
    @SerializedName("app_triggered_call_data")
    @Expose
    public List<VoiceCallAppTriggeredEntryData> appTriggeredCallData = new ArrayList<VoiceCallAppTriggeredEntryData>();
    @SerializedName("call_setting_data")
    @Expose
    public List<VoiceCallSettingEntryData> callSettingData = new ArrayList<VoiceCallSettingEntryData>();

    /**
     * Leaves all eight lists empty and implicitly calls the base class's no-arg constructor; Gson
     * uses this constructor before it fills the fields.
     */
    public VoiceCallIntentData() {
    }

    /**
     * @param uiCallStateData a list of <code>VoiceCallUiStateEntryData</code> in the active voice call
     * @param voiceRadioHandoverData radio bearer state and handover state
     * @param rtpdlStateData the RTP/RTCP statistic for downlink of VoLTE call
     * @param appTriggeredCallData  app triggered voice call event
     * @param detailedCallStateData a list of <code>VoiceCallDetailedStateEntryData</code> in the active voice call
     * @param callSettingData voice setting event
     * @param rtpulStateData the RTP/RTCP statistic for uplink of VoLTE call
     * @param imsSignalingData the SIP signaling message for IMS VoLTE call on UE device(both in uplink and downlink directions)
     * @param imeisvSvn the device identifier passed to the base event data
     */
    public VoiceCallIntentData(
            List<VoiceCallDetailedStateEntryData> detailedCallStateData,
            List<VoiceCallUiStateEntryData> uiCallStateData,
            List<VoiceCallRadioBearerHandoverStateEntryData> voiceRadioHandoverData,
            List<VoiceCallImsSignallingMessageEntryData> imsSignalingData,
            List<VoiceCallPhoneRTPDLStatEntryData> rtpdlStateData,
            List<VoiceCallPhoneRTPULStatEntryData> rtpulStateData,
            List<VoiceCallAppTriggeredEntryData> appTriggeredCallData,
            List<VoiceCallSettingEntryData> callSettingData, String imeisvSvn
    ){
        // The identifier must go to the base class first, as Java requires. The lists that follow
        // are stored as given, so a null argument replaces the empty default with null, and later
        // changes to a caller's list show up in this object.
        super(imeisvSvn);
        this.detailedCallStateData = detailedCallStateData;
        this.uiCallStateData = uiCallStateData;
        this.voiceRadioHandoverData = voiceRadioHandoverData;
        this.imsSignallingData = imsSignalingData;
        this.rtpdlStateData = rtpdlStateData;
        this.rtpulStateData = rtpulStateData;
        this.appTriggeredCallData = appTriggeredCallData;
        this.callSettingData = callSettingData;
    }

    /**
     * @return app triggered call data
     */
    public List<VoiceCallAppTriggeredEntryData> getAppTriggeredCallData() {
        // Each getter hands back the stored list itself, so adding to it changes this event and
        // its hash code.
        return appTriggeredCallData;
    }

    /**
     * @return voice call setting data
     */
    public List<VoiceCallSettingEntryData> getCallSettingData() {
        return callSettingData;
    }

    /**
     * @return the detailed call state data of the voice call
     */
    public List<VoiceCallDetailedStateEntryData> getDetailedCallStateData() {
        return detailedCallStateData;
    }

    /**
     * @return the sip signalling data of the voice call
     */
    public List<VoiceCallImsSignallingMessageEntryData> getImsSignallingData() {
        return imsSignallingData;
    }

    /**
     * @return the rtp down link data of the voice call
     */
    public List<VoiceCallPhoneRTPDLStatEntryData> getRtpdlStateData() {
        return rtpdlStateData;
    }

    /**
     * @return  the rtp up link data of the voice call
     */
    public List<VoiceCallPhoneRTPULStatEntryData> getRtpulStateData() {
        return rtpulStateData;
    }

    /**
     * @return  a list of the UI voice call state data
     */
    public List<VoiceCallUiStateEntryData> getUiCallStateData() {
        return uiCallStateData;
    }

    /**
     * @return a list of radio bearer handover state data
     */
    public List<VoiceCallRadioBearerHandoverStateEntryData> getVoiceRadioHandoverData() {
        return voiceRadioHandoverData;
    }

    /**
     * Each setter swaps in the given list reference, including null, without copying it.
     */
    public void setAppTriggeredCallData(List<VoiceCallAppTriggeredEntryData> appTriggeredCallData) {
        this.appTriggeredCallData = appTriggeredCallData;
    }

    public void setCallSettingData(List<VoiceCallSettingEntryData> callSettingData) {
        this.callSettingData = callSettingData;
    }

    public void setDetailedCallStateData(List<VoiceCallDetailedStateEntryData> detailedCallStateData) {
        this.detailedCallStateData = detailedCallStateData;
    }

    public void setImsSignallingData(List<VoiceCallImsSignallingMessageEntryData> imsSignallingData) {
        this.imsSignallingData = imsSignallingData;
    }

    public void setRtpdlStateData(List<VoiceCallPhoneRTPDLStatEntryData> rtpdlStateData) {
        this.rtpdlStateData = rtpdlStateData;
    }

    public void setRtpulStateData(List<VoiceCallPhoneRTPULStatEntryData> rtpulStateData) {
        this.rtpulStateData = rtpulStateData;
    }

    public void setUiCallStateData(List<VoiceCallUiStateEntryData> uiCallStateData) {
        this.uiCallStateData = uiCallStateData;
    }

    public void setVoiceRadioHandoverData(List<VoiceCallRadioBearerHandoverStateEntryData> voiceRadioHandoverData) {
        this.voiceRadioHandoverData = voiceRadioHandoverData;
    }

    /**
     * The with* methods make the same assignment as the setters but return this object so calls
     * can be chained, e.g. new VoiceCallIntentData().withCallSettingData(s).withImeisvSvn(id).
     * They change the receiver rather than building a new instance.
     */
    public VoiceCallIntentData withAppTriggeredCallData(List<VoiceCallAppTriggeredEntryData> appTriggeredCallData) {
        this.appTriggeredCallData = appTriggeredCallData;
        return this;
    }

    public VoiceCallIntentData withCallSettingData(List<VoiceCallSettingEntryData> callSettingData) {
        this.callSettingData = callSettingData;
        return this;
    }

    public VoiceCallIntentData withDetailedCallStateData(List<VoiceCallDetailedStateEntryData> detailedCallStateData) {
        this.detailedCallStateData = detailedCallStateData;
        return this;
    }

    public VoiceCallIntentData withImsSignallingData(List<VoiceCallImsSignallingMessageEntryData> imsSignallingData) {
        this.imsSignallingData = imsSignallingData;
        return this;
    }

    public VoiceCallIntentData withRtpdlStateData(List<VoiceCallPhoneRTPDLStatEntryData> rtpdlStateData) {
        this.rtpdlStateData = rtpdlStateData;
        return this;
    }

    public VoiceCallIntentData withRtpulStateData(List<VoiceCallPhoneRTPULStatEntryData> rtpulStateData) {
        this.rtpulStateData = rtpulStateData;
        return this;
    }

    public VoiceCallIntentData withUiCallStateData(List<VoiceCallUiStateEntryData> uiCallStateData) {
        this.uiCallStateData = uiCallStateData;
        return this;
    }

    public VoiceCallIntentData withVoiceRadioHandoverData(List<VoiceCallRadioBearerHandoverStateEntryData> voiceRadioHandoverData) {
        this.voiceRadioHandoverData = voiceRadioHandoverData;
        return this;
    }

    /**
     * Overridden to narrow the return type: the base method stores the identifier, and returning
     * this keeps a chain typed as VoiceCallIntentData so list-specific with* calls can follow.
     */
    @Override
    public VoiceCallIntentData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

    @Override
    public String toString() {
        // Builds the text by reflection over the object's fields, so each list is printed through
        // its own toString and a newly added field appears without editing this method.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Starts from the base class's hash, then mixes in the eight lists in the order equals
        // compares them. A field added to equals must also be added here, or equal objects could
        // hash differently.
        return new HashCodeBuilder()
                .appendSuper(super.hashCode())
                .append(detailedCallStateData)
                .append(uiCallStateData)
                .append(voiceRadioHandoverData)
                .append(imsSignallingData)
                .append(rtpdlStateData)
                .append(rtpulStateData)
                .append(appTriggeredCallData)
                .append(callSettingData)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The same instance returns true before any list is compared.
        if (other == this) {
            return true;
        }
        // instanceof also rejects null, so null and objects of other types give false.
        if ((other instanceof VoiceCallIntentData) == false) {
            return false;
        }
        VoiceCallIntentData rhs = ((VoiceCallIntentData) other);
        // Base-class equality is folded in first, then each list is compared with List.equals,
        // which goes element by element and depends on order. callSettingData [a, b] against [b,
        // a] makes the result false even if everything else matches, and an empty list against
        // null is also unequal.
        return new EqualsBuilder()
                .appendSuper(super.equals(other))
                .append(detailedCallStateData, rhs.detailedCallStateData)
                .append(uiCallStateData, rhs.uiCallStateData)
                .append(voiceRadioHandoverData, rhs.voiceRadioHandoverData)
                .append(imsSignallingData, rhs.imsSignallingData)
                .append(rtpdlStateData, rhs.rtpdlStateData)
                .append(rtpulStateData, rhs.rtpulStateData)
                .append(appTriggeredCallData, rhs.appTriggeredCallData)
                .append(callSettingData, rhs.callSettingData)
                .isEquals();
    }

}
