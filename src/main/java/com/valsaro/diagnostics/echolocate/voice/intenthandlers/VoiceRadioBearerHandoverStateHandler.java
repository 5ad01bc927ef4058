/*
 * Turns a voice radio-bearer handover broadcast Intent into a RadioBearerHandoverState record
 * stamped with the given time. The superclass is handed the DAO container and the record's
 * DataType, so records this handler builds are typed for that store.
 */
package com.valsaro.diagnostics.echolocate.voice.intenthandlers;

import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.echolocate.voice.data.RadioBearerHandoverState;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;

public class VoiceRadioBearerHandoverStateHandler extends EchoLocateVoiceIntentHandler<RadioBearerHandoverState> {

    private static final String VOICE_RADIO_BEARER_HANDOVER_STATE = "VoiceRadioBearerHandoverState";

    public VoiceRadioBearerHandoverStateHandler(IDaoContainer daoContainer, Context context) {
        super(daoContainer, DataType.of(RadioBearerHandoverState.class));
    }

    @Override
    public RadioBearerHandoverState getVoiceIntent(Intent i, long timeStamp) {
        RadioBearerHandoverState voice = new RadioBearerHandoverState(timeStamp);
        // getStringExtra returns null when the Intent has no such extra, so the stored state can
        // be null.
        voice.setBearerHandoverState(i.getStringExtra(VOICE_RADIO_BEARER_HANDOVER_STATE));
        return voice;
    }
}
