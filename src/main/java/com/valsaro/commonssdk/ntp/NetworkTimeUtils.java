package com.valsaro.commonssdk.ntp;

import android.content.Context;
import android.provider.Settings;

import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;

import timber.log.Timber;

/**
 * This class will verify if the automatic date and time settings are enabled at the device level.
 */
public final class NetworkTimeUtils {

    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private NetworkTimeUtils() {
    }

    /**
     * This method will verify if the automatic date and time or the automatic time zone
     * from the device is turned off or not activated.
     *
     * @param context the context of the application
     * @return true if some setting related with the date and time is not enabled.
     *         false if all the settings are enabled.
     */
    public static synchronized boolean isAutoDateTimeSettingsDisabled(Context context) {
        // All three methods are static synchronized and share the class lock; the nested calls
        // below re-enter it on the same thread.
        ExceptionHandler exceptionHandler = ExceptionHandler.getInstance();
        if (context == null)
            exceptionHandler.handleCustomException(ExceptionCode.MISSING_APPLICATION_CONTEXT, "Context is required");

        // The log arguments call both checks themselves, so each setting is read again for the
        // return value below.
        Timber.v("isAutoDateTimeSettingsDisabled( autoSetting: %s autoTimeZone: %s return %s",
            isAutoTimeSettingsDisabled(context) ? "disabled" : "enabled",
            isAutoTimeZoneSettingsDisabled(context) ? "disabled" : "enabled",
            isAutoTimeSettingsDisabled(context) || isAutoTimeZoneSettingsDisabled(context)
                        ? "true" : "false"
        );
        // True when either automatic time or automatic time zone is anything other than 1.
        return isAutoTimeSettingsDisabled(context) || isAutoTimeZoneSettingsDisabled(context);
    }

    /**
     *  This method will verify if the automatic date and time from the device is turned off
     *  or is not activated.
     *
     * @param context the context of the application.
     * @return true if the setting is not enabled, otherwise false.
     */
    public static synchronized boolean isAutoTimeSettingsDisabled(Context context) {
        ExceptionHandler exceptionHandler = ExceptionHandler.getInstance();
        if (context == null)
            exceptionHandler.handleCustomException(ExceptionCode.MISSING_APPLICATION_CONTEXT, "Context is required");

        Timber.v("isAutoTimeSettingsDisabled()");
        // If the setting is missing and the handler returns, -1 stays here, and the check below
        // reports it as disabled.
        int autoState = -1;
        try {
            autoState = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME);
        } catch (Settings.SettingNotFoundException e) {
            Timber.e(e, "isAutoTimeSettingsDisabled");
            exceptionHandler.handleSystemException(e, "This setting was not found, please verify");
        }
        // Only the value 1 counts as enabled; 0, -1 or any other value reports disabled.
        return autoState == 1 ? false : true;
    }

    /**
     * This method will verify if the automatic time zone from the device is turned off
     * or is not activated.
     *
     * @param context the context of the application.
     * @return true if the setting is not enabled, otherwise false.
     */
    public static synchronized boolean isAutoTimeZoneSettingsDisabled(Context context) {
        ExceptionHandler exceptionHandler = ExceptionHandler.getInstance();
        if (context == null)
            exceptionHandler.handleCustomException(ExceptionCode.MISSING_APPLICATION_CONTEXT, "Context is required");

        Timber.v("isAutoTimeZoneSettingsDisabled()");
        // Same -1 default and rule as isAutoTimeSettingsDisabled: only 1 means enabled.
        int autoTimeZone = -1;
        try {
            autoTimeZone = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE);
        } catch (Settings.SettingNotFoundException e) {
            Timber.e(e, "isAutoTimeZoneSettingsDisabled");
            exceptionHandler.handleSystemException(e, "This setting was not found, please verify");
        }
        return autoTimeZone == 1 ? false : true;
    }
}
