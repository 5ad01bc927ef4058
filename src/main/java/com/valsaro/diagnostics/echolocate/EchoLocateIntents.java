/*
 * Lists the broadcast action strings that EchoLocate handles and maps each one to the
 * HsReportBaseData subclass that holds its payload. Eight actions share the diagandroid.phone.
 * prefix and cover call state, signalling, RTP statistics, app-triggered calls and call settings.
 * One action covers Wi-Fi scan locations. The map is filled once in the static initializer when
 * the class loads, so callers can look up an action to pick the data type to build.
 */
package com.valsaro.diagnostics.echolocate;

import com.valsaro.diagnostics.echolocate.scan.data.CellInfoData;
import com.valsaro.diagnostics.echolocate.voice.data.DetailedCallState;
import com.valsaro.diagnostics.echolocate.voice.data.RadioBearerHandoverState;
import com.valsaro.diagnostics.echolocate.voice.data.UiCallState;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallAppTriggered;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallImsSignallingMessage;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallPhoneRTPDLStat;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallPhoneRTPULStat;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallSetting;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

import java.util.HashMap;

public class EchoLocateIntents {

    public final static String IMS_SIGNALLING_MESSAGE = "diagandroid.phone.imsSignallingMessage";
    public final static String UI_CALL_STATE = "diagandroid.phone.UICallState";
    public final static String VOICE_RADIO_BEARER_HANDOVER_STATE = "diagandroid.phone.VoiceRadioBearerHandoverState";
    public final static String DETAILED_CALL_STATE = "diagandroid.phone.detailedCallState";
    public final static String RTPUL_STAT = "diagandroid.phone.RTPULStat";
    public final static String RTPDL_STAT = "diagandroid.phone.RTPDLStat";
    public final static String APP_TRIGGERED_CALL = "diagandroid.phone.AppTriggeredCall";
    public final static String CALL_SETTING = "diagandroid.phone.CallSetting";
    public final static String WIFI_SCAN_LOCATION = "echolocate.wifi_scan.cell.Location";

    /**
     * Keyed by the constants above; looking up an unlisted action returns null, so callers need a
     * null check before using the class.
     */
    public final static HashMap<String, Class<? extends HsReportBaseData>> ACTION_CLASS_MAPPING;

    static {
        ACTION_CLASS_MAPPING = new HashMap<>();
        ACTION_CLASS_MAPPING.put(DETAILED_CALL_STATE, DetailedCallState.class);
        ACTION_CLASS_MAPPING.put(UI_CALL_STATE, UiCallState.class);
        ACTION_CLASS_MAPPING.put(VOICE_RADIO_BEARER_HANDOVER_STATE, RadioBearerHandoverState.class);
        ACTION_CLASS_MAPPING.put(IMS_SIGNALLING_MESSAGE, VoiceCallImsSignallingMessage.class);
        ACTION_CLASS_MAPPING.put(RTPDL_STAT, VoiceCallPhoneRTPDLStat.class);
        ACTION_CLASS_MAPPING.put(RTPUL_STAT, VoiceCallPhoneRTPULStat.class);
        ACTION_CLASS_MAPPING.put(APP_TRIGGERED_CALL, VoiceCallAppTriggered.class);
        ACTION_CLASS_MAPPING.put(CALL_SETTING, VoiceCallSetting.class);
        ACTION_CLASS_MAPPING.put(WIFI_SCAN_LOCATION, CellInfoData.class);
    }


    /**
     * Throwing here stops instantiation even when reflection bypasses the private access.
     */
    private EchoLocateIntents() {
        throw new IllegalAccessError("Utility class");
    }
}
