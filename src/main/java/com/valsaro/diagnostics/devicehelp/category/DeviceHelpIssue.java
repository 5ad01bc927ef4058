/*
 * Pairs each issue category with the string identifier that getId returns, fixed when the constant
 * is declared.
 */
package com.valsaro.diagnostics.devicehelp.category;

public enum DeviceHelpIssue {
    NO_INTERNET("devicehelp.issue.nointernet"),

    DEVICE_ISSUES("devicehelp.issue.slowdevice");

    private final String id;

    DeviceHelpIssue(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }
}
