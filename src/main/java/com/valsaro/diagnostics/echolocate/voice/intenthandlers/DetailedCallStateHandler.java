/*
 * Builds a DetailedCallState record from the CallState and CallCode extras of an echo-locate voice
 * intent. When the state reads as ended, it passes the whole intent to the call-ended threshold
 * launcher, then returns the record to the base handler for storage.
 */
package com.valsaro.diagnostics.echolocate.voice.intenthandlers;

import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.echolocate.voice.EchoLocateCallEndedThresholdLauncher;
import com.valsaro.diagnostics.echolocate.voice.data.DetailedCallState;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.issueassist.oem.CallState;

import timber.log.Timber;

public class DetailedCallStateHandler extends EchoLocateVoiceIntentHandler<DetailedCallState> {

    private static final String CALL_STATE = "CallState";
    private static final String CALL_CODE = "CallCode";

    public DetailedCallStateHandler(IDaoContainer daoContainer, Context context) {
        super(daoContainer, DataType.of(DetailedCallState.class));
    }

    @Override
    public DetailedCallState getVoiceIntent(Intent intent, long timestamp) {
        DetailedCallState detailedCallState = new DetailedCallState(timestamp);
        String callState = intent.getStringExtra(CALL_STATE);
        detailedCallState.setCallState(callState);
        detailedCallState.setCallCode(intent.getStringExtra(CALL_CODE));
        // Matched case-insensitively against the enum name, so "ended" and "ENDED" both start the
        // launcher; a missing CallState extra gives null and never matches.
        if (CallState.ENDED.name().equalsIgnoreCase(callState)) {
            Timber.i("Call ENDED extra found for VoiceSession id: " + intent.getStringExtra(EchoLocateVoiceIntentHandler.VOICE_SESSION_CALL_ID));
            // This runs during parsing, so it happens before the base handler looks up the session
            // or stores anything.
            EchoLocateCallEndedThresholdLauncher mLauncher = new EchoLocateCallEndedThresholdLauncher(intent);
            mLauncher.launch();
        }

        return detailedCallState;
    }
}
