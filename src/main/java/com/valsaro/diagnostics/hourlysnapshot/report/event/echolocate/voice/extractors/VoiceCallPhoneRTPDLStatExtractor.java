/*
 * Turns a VoiceCallPhoneRTPDLStat record into a VoiceCallPhoneRTPDLStatEntryData entry by copying
 * its measurements and attaching the shared voice-call event info. The EchoLocateDataExtractor
 * base is given this record's data type and the DAO container.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.extractors;

import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallPhoneRTPDLStat;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.data.VoiceCallPhoneRTPDLStatEntryData;

public class VoiceCallPhoneRTPDLStatExtractor
        extends EchoLocateDataExtractor<VoiceCallPhoneRTPDLStatEntryData, VoiceCallPhoneRTPDLStat> {

    @SuppressWarnings("unchecked")
    public VoiceCallPhoneRTPDLStatExtractor(IDaoContainer daoContainer) {
        super(DataType.of(VoiceCallPhoneRTPDLStat.class), daoContainer);
    }

    @Override
    public VoiceCallPhoneRTPDLStatEntryData translateVoiceIntentToData(VoiceCallPhoneRTPDLStat newVoiceIntent) {
        // Loss rate, delay, jitter and measured period are copied as they are, with no null checks
        // or unit conversion. The common event info is then built from the same input record.
        VoiceCallPhoneRTPDLStatEntryData newVoiceData = new VoiceCallPhoneRTPDLStatEntryData();
        newVoiceData.setLossRate(newVoiceIntent.getLossRate());
        newVoiceData.setDelay(newVoiceIntent.getDelay());
        newVoiceData.setJitter(newVoiceIntent.getJitter());
        newVoiceData.setMeasuredPeriod(newVoiceIntent.getMeasuredPeriod());
        newVoiceData.setEventInfo(getVoiceCallCommonData(newVoiceIntent));
        return newVoiceData;
    }
}
