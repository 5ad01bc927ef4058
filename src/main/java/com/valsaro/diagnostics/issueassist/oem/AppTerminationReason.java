package com.valsaro.diagnostics.issueassist.oem;

/**
 * Reason codes for an application termination.
 *
 */
public enum AppTerminationReason {
    NONE,
    /**
     * Returned by ApplicationStateChangedReport when the reason extra does not parse.
     */
    UNSUPPORTED,
    USER_HALTED,
    NORMAL_SYSTEM_HALT,
    ANR,
    CRASH
}
