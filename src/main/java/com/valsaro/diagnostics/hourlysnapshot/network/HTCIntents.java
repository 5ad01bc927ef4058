/*
 * Holds the vendor quick-boot power-off and power-on intent action strings that EventsHandler
 * treats like shutdown and boot.
 */
package com.valsaro.diagnostics.hourlysnapshot.network;

public class HTCIntents {
    public static final String HTC_QUICKBOOT_POWEROFF_ACTION = "com.htc.intent.action.QUICKBOOT_POWEROFF";
    public static final String HTC_QUICKBOOT_POWERON_ACTION = "com.htc.intent.action.QUICKBOOT_POWERON";

    private HTCIntents() {
        throw new IllegalAccessError("Utility class");
    }
}
