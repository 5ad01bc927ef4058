/*
 * Turns an echo-locate voice intent into a UiCallState record holding the raw UICallState extra,
 * which is null when the intent lacks it; session linking, sequencing and storage are left to the
 * base handler.
 */
package com.valsaro.diagnostics.echolocate.voice.intenthandlers;

import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.echolocate.voice.data.UiCallState;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;

public class UiCallStateHandler extends EchoLocateVoiceIntentHandler<UiCallState> {

    private static final String UI_CALL_STATE = "UICallState";

    public UiCallStateHandler(IDaoContainer daoContainer, Context context) {
        super(daoContainer, DataType.of(UiCallState.class));
    }

    @Override
    public UiCallState getVoiceIntent(Intent intent, long timestamp) {
        UiCallState uiCallState = new UiCallState((timestamp));
        uiCallState.setCallState(intent.getStringExtra(UI_CALL_STATE));
        return uiCallState;
    }
}
