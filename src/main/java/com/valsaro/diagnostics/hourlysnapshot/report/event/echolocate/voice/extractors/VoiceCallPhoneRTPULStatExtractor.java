/*
 * Builds the report entry for a VoiceCallPhoneRTPULStat record. The four measurement values are
 * carried over unchanged and the common voice-call event info is attached. The
 * EchoLocateDataExtractor base is given this record type and the DAO container.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.extractors;

import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallPhoneRTPULStat;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.data.VoiceCallPhoneRTPULStatEntryData;

public class VoiceCallPhoneRTPULStatExtractor
        extends EchoLocateDataExtractor<VoiceCallPhoneRTPULStatEntryData, VoiceCallPhoneRTPULStat> {

    @SuppressWarnings("unchecked")
    public VoiceCallPhoneRTPULStatExtractor(IDaoContainer daoContainer) {
        super(DataType.of(VoiceCallPhoneRTPULStat.class), daoContainer);
    }

    @Override
    public VoiceCallPhoneRTPULStatEntryData translateVoiceIntentToData(VoiceCallPhoneRTPULStat newVoiceIntent) {
        // This is the same field-for-field copy as in the DL extractor: loss rate, delay, jitter
        // and measured period pass through untouched. getVoiceCallCommonData then fills the event
        // info from the same input.
        VoiceCallPhoneRTPULStatEntryData newVoiceIntentData = new VoiceCallPhoneRTPULStatEntryData();
        newVoiceIntentData.setLossRate(newVoiceIntent.getLossRate());
        newVoiceIntentData.setDelay(newVoiceIntent.getDelay());
        newVoiceIntentData.setJitter(newVoiceIntent.getJitter());
        newVoiceIntentData.setMeasuredPeriod(newVoiceIntent.getMeasuredPeriod());
        newVoiceIntentData.setEventInfo(getVoiceCallCommonData(newVoiceIntent));
        return newVoiceIntentData;
    }
}
