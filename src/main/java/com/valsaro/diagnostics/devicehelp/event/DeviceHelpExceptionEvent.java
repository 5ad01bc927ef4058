/*
 * Carries an error string on the diagnostics bus. The string is set once at construction and read
 * back through getError.
 */
package com.valsaro.diagnostics.devicehelp.event;

public class DeviceHelpExceptionEvent extends DeviceHelpAbstractEvent {
    private final String error;

    public DeviceHelpExceptionEvent(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
