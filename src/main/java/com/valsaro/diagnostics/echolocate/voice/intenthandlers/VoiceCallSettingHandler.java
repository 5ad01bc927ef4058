/*
 * Records the call settings reported with an echo-locate voice intent: VoLTE and WFC states on the
 * device and on the SIM, plus the WFC preference. Each extra is copied as a raw string into a
 * VoiceCallSetting with no parsing or checks.
 */
package com.valsaro.diagnostics.echolocate.voice.intenthandlers;

import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallSetting;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;

public class VoiceCallSettingHandler extends EchoLocateVoiceIntentHandler<VoiceCallSetting> {

    /**
     * Extra keys are case-sensitive and must match the sender's names exactly.
     */
    private static final String CALL_SETTING_VO_LTE = "CallSettingVoLTE";
    private static final String CALL_SETTING_WFC = "CallSettingWFC";
    private static final String CALL_SETTING_SIM_VO_LTE = "CallSettingSIMVoLTE";
    private static final String CALL_SETTING_SIMWFC = "CallSettingSIMWFC";
    private static final String CALL_SETTING_WFC_PREFERENCE = "CallSettingWFCPreference";

    public VoiceCallSettingHandler(IDaoContainer daoContainer, Context context) {
        super(daoContainer, DataType.of(VoiceCallSetting.class));
    }

    @Override
    public VoiceCallSetting getVoiceIntent(Intent intent, long timestamp) {
        VoiceCallSetting voiceCallSetting = new VoiceCallSetting(timestamp);
        // Missing extras give null fields, so an intent carrying only some settings still produces
        // a record.
        voiceCallSetting.setVolte(intent.getStringExtra(CALL_SETTING_VO_LTE));
        voiceCallSetting.setWfc(intent.getStringExtra(CALL_SETTING_WFC));
        voiceCallSetting.setSimVolte(intent.getStringExtra(CALL_SETTING_SIM_VO_LTE));
        voiceCallSetting.setSimWfc(intent.getStringExtra(CALL_SETTING_SIMWFC));
        voiceCallSetting.setWfcPreference(intent.getStringExtra(CALL_SETTING_WFC_PREFERENCE));
        return voiceCallSetting;
    }
}
