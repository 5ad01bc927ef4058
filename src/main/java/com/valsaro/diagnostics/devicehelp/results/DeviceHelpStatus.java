/*
 * The three outcomes that DeviceHelpFixResult's status field can hold.
 */
package com.valsaro.diagnostics.devicehelp.results;

public enum DeviceHelpStatus {

    SUCCESS,
    FAILURE,
    FAILURE_NO_PERMISSION


}
