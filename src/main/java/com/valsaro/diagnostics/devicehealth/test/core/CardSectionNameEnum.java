/*
 * Maps each of the six card sections to the string key that getName returns, for example
 * PERFORMANCE to "performanceCard".
 */
package com.valsaro.diagnostics.devicehealth.test.core;

public enum CardSectionNameEnum {
    BATTERY("batteryCard"),
    COVERAGE("coverageCard"),
    PERFORMANCE("performanceCard"),
    DEVICE_HEALTH("deviceHealthCard"),
    ALERT_TIPS("alertTips"),
    DIAGNOSTIC_SERVICE("diagnosticService");

    private final String name;

    CardSectionNameEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
