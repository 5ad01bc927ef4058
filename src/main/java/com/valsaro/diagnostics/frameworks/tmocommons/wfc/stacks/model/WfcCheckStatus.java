/*
 * Outcome values a WifiCallingResult carries, read back through its getCheckStatus.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model;

public enum WfcCheckStatus {
    NO_RESULT,
    SUCCESS,
    WARNING,
    FAILURE,
    FIXED
}
