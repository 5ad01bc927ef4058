/*
 * Converts stored DetailedCallState intents into VoiceCallDetailedStateEntryData entries. It maps
 * the call state text onto the entry's CallState enum and copies the call code and common event
 * data.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.extractors;

import com.valsaro.diagnostics.echolocate.voice.data.DetailedCallState;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.data.VoiceCallDetailedStateEntryData;

public class VoiceCallDetailedStateExtractor extends EchoLocateDataExtractor<VoiceCallDetailedStateEntryData,
        DetailedCallState> {

    public VoiceCallDetailedStateExtractor(IDaoContainer daoContainer) {
        super(DataType.of(DetailedCallState.class), daoContainer);
    }

    @Override
    public VoiceCallDetailedStateEntryData translateVoiceIntentToData(DetailedCallState voiceIntent) {

        VoiceCallDetailedStateEntryData voiceCallDetailedStateEntryData = new VoiceCallDetailedStateEntryData();

        String callState = voiceIntent.getCallState();
        // A missing state throws IllegalArgumentException, which the base extract catches, so the
        // intent is discarded and counted instead of producing an entry without a state.
        if (callState == null) {
            throw new IllegalArgumentException("Null call state");
        }
        // The text is upper-cased before the lookup. If fromValue throws IllegalArgumentException,
        // the intent is discarded by the base class in the same way.
        voiceCallDetailedStateEntryData.setCallState(VoiceCallDetailedStateEntryData.CallState.fromValue
                (callState.toUpperCase()));
        voiceCallDetailedStateEntryData.setCallCode(voiceIntent.getCallCode());
        voiceCallDetailedStateEntryData.setEventInfo(getVoiceCallCommonData(voiceIntent));
        return voiceCallDetailedStateEntryData;
    }
}
