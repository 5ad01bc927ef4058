/*
 * Names the actions carried by CommonTaskService intents; parse maps a bare constant name back to
 * a value, and withPackage builds the package-qualified action string.
 */
package com.valsaro.diagnostics.devicehealth.intent;

import android.content.Context;
import android.text.TextUtils;

import timber.log.Timber;

/**
 * Actions that can be performed by the CommonTaskService.
 *
 * TODO Merge ServiceAction and CommonServiceAction into one
 */
public enum CommonServiceAction {
    UNKNOWN,
    INIT,
    UPDATE_USAGE,
    UPDATE_DATA_USAGE,
    TIME_SET,
    TRIGGER_COMMAND,
    UPDATE_CONFIGURATION,
    FORCE_SYNC,
    DISPLAY_UPDATE_NOTIFICATION,
    UPDATE_NOTIFICATION_CLICK,
    DOWNLOAD_UPDATE,
    PROCESS_UPDATE,
    TIMEZONE_CHANGED;

    /**
     * Matching is case-sensitive: "INIT" gives INIT, while null, "", "init" or a package-qualified
     * string give UNKNOWN, and only an unmatched name is logged.
     */
    public static CommonServiceAction parse(String value) {
        CommonServiceAction commonServiceAction = UNKNOWN;
        if (!TextUtils.isEmpty(value)) {
            try {
                commonServiceAction = CommonServiceAction.valueOf(value);
            } catch (IllegalArgumentException iae) {
                commonServiceAction = UNKNOWN;
                Timber.e(iae);
            }
        }
        return commonServiceAction;
    }

    /**
     * For example, package "a.b" with INIT gives "a.b.INIT".
     */
    public String withPackage(Context context) {
        return context.getPackageName() + "." + this.toString();
    }
}
