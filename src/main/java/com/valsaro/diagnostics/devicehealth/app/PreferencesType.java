/*
 * Lists preference groups, each paired with a fixed lowercase key string that getPreferencesType
 * returns; callers receive that string, not the constant name.
 */
package com.valsaro.diagnostics.devicehealth.app;

public enum PreferencesType {
    ANALYTICS("analytics"),
    CORE("core"),
    BACKGROUND_SCHEDULER("background_scheduler"),
    BLUETOOTH("bluetooth"),
    WIFI("wifi"),
    UPLOAD_REPORTS_BACKOFF("upload_reports"),
    COMBINED_CONFIGURATION_TEST_BACKOFF("combined_configuration_test"),
    SOFTWARE_VERSION("software_version");

    private final String type;

    PreferencesType(String type) {
        this.type = type;
    }

    public String getPreferencesType() {
        return type;
    }
}
