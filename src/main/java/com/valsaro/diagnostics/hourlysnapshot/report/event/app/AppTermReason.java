package com.valsaro.diagnostics.hourlysnapshot.report.event.app;

/**
 * Defines all supported constants for application termination reason
 */
public enum AppTermReason {

    USER_HALTED,
    NORMAL_SYSTEM_HALT,
    ANR,
    CRASH,
    /**
     * Fallback for any termination that fits none of the reasons above.
     */
    UNKNOWN;

}
