/*
 * Names the actions carried by the TaskService and TaskServiceQueue intents that
 * DiagnosticsIntentFactory builds. parse maps a bare constant name back to a value, and
 * withPackage builds the package-qualified action string.
 */
package com.valsaro.diagnostics.devicehealth.intent;

import android.content.Context;
import android.text.TextUtils;

import timber.log.Timber;

/**
 * Actions that can be performed by the TaskService.
 *
 * TODO Move it to the service package!!!!
 */
public enum ServiceAction {
    UNKNOWN,
    SYSTEM_STARTUP,
    APP_INSTALLED,
    APP_UPDATED,
    APP_REMOVED,
    INITIALIZE_APP_TRACKER,
    POWER_SAVER_STATE_CHANGED,
    SEND_REPORTS,
    TIME_SET,
    CUSTOMER_CARE_CALL,
    CLEAR_SIM_BOUND_DATA,
    PUSH_NOTIFICATIONS_PAYLOAD_FETCH_RETRY;


    /**
     * The catch needs no reset: valueOf throws before assigning, so a name like "send_reports"
     * leaves UNKNOWN in place, and the failure is logged.
     */
    public static ServiceAction parse(String value) {
        ServiceAction serviceAction = UNKNOWN;
        if (!TextUtils.isEmpty(value)) {
            try {
                serviceAction = ServiceAction.valueOf(value);
            } catch (IllegalArgumentException iae) {
                Timber.e(iae);
            }
        }
        return serviceAction;
    }

    public String withPackage(Context context) {
        return context.getPackageName() + "." + this.toString();
    }
}
