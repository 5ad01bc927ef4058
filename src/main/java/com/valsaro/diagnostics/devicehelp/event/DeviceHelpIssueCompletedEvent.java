/*
 * Collects the results of the fixes run for one issue and carries them on the diagnostics bus.
 * Results can be passed in at construction and appended later with addDeviceHelpFixResult.
 */
package com.valsaro.diagnostics.devicehelp.event;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehelp.results.DeviceHelpFixResult;

import java.util.ArrayList;
import java.util.List;

public class DeviceHelpIssueCompletedEvent extends DeviceHelpAbstractEvent {
    private List<DeviceHelpFixResult> issueResults;

    public DeviceHelpIssueCompletedEvent(List<DeviceHelpFixResult> issueResults) {
        this.issueResults = issueResults;
    }

    /**
     * Throws IllegalArgumentException on null. It creates the list if the constructor was given
     * null, appends the result, and returns the same live list. A list passed to the constructor
     * is the one modified, so it must support add.
     */
    @NonNull
    public List<DeviceHelpFixResult> addDeviceHelpFixResult(@NonNull DeviceHelpFixResult fixResult) {
        if (fixResult == null) {
            throw new IllegalArgumentException("Fix result cannot be null");
        }

        if (issueResults == null) {
            issueResults = new ArrayList<>();
        }

        issueResults.add(fixResult);

        return issueResults;

    }

    public List<DeviceHelpFixResult> getIssueResult() {
        return issueResults;
    }
}
