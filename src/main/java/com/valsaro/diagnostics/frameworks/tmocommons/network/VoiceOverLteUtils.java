/*
 * Reads two voice-over-LTE indicators from the device and turns any failure into a default result.
 * The first is a system property read through reflection on SystemProperties.get. The second is an
 * integer from Settings.System.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.network;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.reflection.ReflectionUtils;

import java.lang.reflect.Method;

import timber.log.Timber;

public class VoiceOverLteUtils {

    private static final String LTE_VOICE_SUPPORT                  = "ril.ims.ltevoicesupport";
    private static final String SYSTEM_PROPERTIES_CLASS            = "android.os.SystemProperties";
    private static final String GET_METHOD_NAME                    = "get";
    private static final String VOICECALL_TYPE_KEY                 = "voicecall_type";
    /**
     * Returned when the setting is absent or the lookup throws a NullPointerException.
     */
    private static final int    VOICECALL_TYPE_DEFAULT_VALUE       = -1;

    public static boolean isLteVoiceSupported() {
        try {
            Class<?> systemPropertiesClass = ReflectionUtils.findClassByName(SYSTEM_PROPERTIES_CLASS);
            Method get = ReflectionUtils.findMethod(systemPropertiesClass, GET_METHOD_NAME, String.class);
            String value = (String) ReflectionUtils.invokeMethod(get, systemPropertiesClass, LTE_VOICE_SUPPORT);
            Timber.i("LTE voice support value:  %s", value);

            // An empty or missing property falls through to false.
            if (value != null && !TextUtils.isEmpty(value)) {
                // "1" gives true, and "0" or "2" give false; a non-numeric value throws
                // NumberFormatException, which the catch below turns into false.
                return Integer.parseInt(value) == 1;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }

    public static int readVoiceCallType(Context context) {
        int voiceCallType = VOICECALL_TYPE_DEFAULT_VALUE;
        try {
            // A null context throws a NullPointerException here, which is caught so the method
            // returns -1.
            voiceCallType = Settings.System.getInt(context.getContentResolver(), VOICECALL_TYPE_KEY,
                    VOICECALL_TYPE_DEFAULT_VALUE);
        } catch (NullPointerException e) {
        }
        return voiceCallType;
    }
}
