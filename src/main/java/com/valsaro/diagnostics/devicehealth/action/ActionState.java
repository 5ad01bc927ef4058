/*
 * Lifecycle and outcome states of a diagnostic action.
 */
package com.valsaro.diagnostics.devicehealth.action;

public enum ActionState {
    IN_PROGRESS, COMPLETED_SUCCESS, COMPLETED_FAILED, COMPLETED_BUT_UNDEFINED, NOT_COMPLETED, READY_FOR_RETEST
}
