/*
 * Converts stored IMS signalling message intents into VoiceCallImsSignallingMessageEntryData
 * entries. The call id, first line, CSeq, reason and SDP are copied as given, and the common event
 * data is attached last. Message origin is optional. Its text is upper-cased and mapped to the
 * MessageOrigin enum, and a value the mapping rejects leaves the origin unset rather than
 * discarding the event.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.extractors;

import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallImsSignallingMessage;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.data.VoiceCallImsSignallingMessageEntryData;

import timber.log.Timber;

public class VoiceCallImsSignallingMessageExtractor extends EchoLocateDataExtractor<VoiceCallImsSignallingMessageEntryData,
        VoiceCallImsSignallingMessage> {

    public VoiceCallImsSignallingMessageExtractor(IDaoContainer daoContainer) {
        super(DataType.of(VoiceCallImsSignallingMessage.class), daoContainer);
    }

    @Override
    public VoiceCallImsSignallingMessageEntryData translateVoiceIntentToData(VoiceCallImsSignallingMessage voiceIntent) {
        VoiceCallImsSignallingMessageEntryData imsSignallingMessage = new VoiceCallImsSignallingMessageEntryData();

        imsSignallingMessage.setMessageCallId(voiceIntent.getMessageCallId());

        String messageOrigin = voiceIntent.getMessageOrigin();
        // A null origin is skipped entirely and leaves the field null.
        if (messageOrigin != null) {
            try {
                imsSignallingMessage.setMessageOrigin(VoiceCallImsSignallingMessageEntryData.MessageOrigin.fromValue
                        (messageOrigin.toUpperCase()));
            } catch (IllegalArgumentException ex) {
                Timber.e(ex, "Leaving message origin null as the field is not required");
            }
        }

        imsSignallingMessage.setMessageLine1(voiceIntent.getMessageLine1());
        imsSignallingMessage.setMessageCseq(voiceIntent.getMessageCseq());
        imsSignallingMessage.setMessageReason(voiceIntent.getMessageReason());
        imsSignallingMessage.setMessageSDP(voiceIntent.getMessageSdp());
        // This runs after the message fields, so any exception it throws ends translation of this
        // intent.
        imsSignallingMessage.setEventInfo(getVoiceCallCommonData(voiceIntent));
        return imsSignallingMessage;
    }
}
