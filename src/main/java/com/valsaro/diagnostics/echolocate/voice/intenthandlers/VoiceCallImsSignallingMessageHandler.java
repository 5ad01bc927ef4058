/*
 * Copies the IMS signalling extras of an echo-locate voice intent (message call ID, origin, first
 * line, CSeq, reason and SDP) as raw strings into a VoiceCallImsSignallingMessage. The CSeq value
 * is accepted under two key spellings, and the first one present wins; any other missing extra
 * leaves its field null.
 */
package com.valsaro.diagnostics.echolocate.voice.intenthandlers;

import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallImsSignallingMessage;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;

public class VoiceCallImsSignallingMessageHandler extends EchoLocateVoiceIntentHandler<VoiceCallImsSignallingMessage> {
    private static final String IMS_SIGNALLING_MESSAGE_CALL_ID = "IMSSignallingMessageCallID";
    private static final String IMS_SIGNALLING_MESSAGE_ORIGIN = "IMSSignallingMessageOrigin";
    private static final String IMS_SIGNALLING_MESSAGE_LINE_1 = "IMSSignallingMessageLine1";
    private static final String IMS_SIGNALLING_C_SEQ = "IMSSignallingCSeq";
    private static final String IMS_SIGNALLING_MESSAGE_REASON = "IMSSignallingMessageReason";
    private static final String IMS_SIGNALLING_MESSAGE_SDP = "IMSSignallingMessageSDP";
    /**
     * Second spelling of the CSeq key, differing only in letter case, checked after the main key.
     */
    private static final String IMS_SIGNALLING_C_SEQ_TYPO = "IMSSignallingCseq";

    public VoiceCallImsSignallingMessageHandler(IDaoContainer container, Context context) {
        super(container, DataType.of(VoiceCallImsSignallingMessage.class));
    }

    @Override
    public VoiceCallImsSignallingMessage getVoiceIntent(Intent intent, long timestamp) {
        VoiceCallImsSignallingMessage voiceCallImsSignallingMessage =
                new VoiceCallImsSignallingMessage(timestamp);
        voiceCallImsSignallingMessage.setMessageCallId(
                intent.getStringExtra(IMS_SIGNALLING_MESSAGE_CALL_ID));
        voiceCallImsSignallingMessage.setMessageOrigin(
                intent.getStringExtra(IMS_SIGNALLING_MESSAGE_ORIGIN));
        voiceCallImsSignallingMessage.setMessageLine1(
                intent.getStringExtra(IMS_SIGNALLING_MESSAGE_LINE_1));
        voiceCallImsSignallingMessage.setMessageCseq(stringExtraWithPossibleTypos(intent,
                IMS_SIGNALLING_C_SEQ, IMS_SIGNALLING_C_SEQ_TYPO));
        voiceCallImsSignallingMessage.setMessageReason(
                intent.getStringExtra(IMS_SIGNALLING_MESSAGE_REASON));
        voiceCallImsSignallingMessage.setMessageSdp(
                intent.getStringExtra(IMS_SIGNALLING_MESSAGE_SDP));

        return voiceCallImsSignallingMessage;
    }

    /**
     * Returns the value of the first key the extras bundle contains, or null when none is present.
     * Presence is tested with containsKey, so a key mapped to null still wins over later keys; for
     * example, an intent carrying only IMSSignallingCseq yields that value.
     */
    private static String stringExtraWithPossibleTypos(Intent intent, String... keys) {
        for (String key : keys) {
            if (intent.getExtras().containsKey(key)) return intent.getStringExtra(key);
        }
        return null;
    }
}
