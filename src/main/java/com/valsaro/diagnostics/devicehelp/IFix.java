package com.valsaro.diagnostics.devicehelp;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehelp.category.DeviceHelpFix;
import com.valsaro.diagnostics.devicehelp.model.DeviceHelpDiagnostic;
import com.valsaro.diagnostics.devicehelp.model.Issue;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpFixResult;

/**
 * A device help fix executor.
 */
public interface IFix {

    /**
     * Performs the fix for the issue.
     */
    @NonNull
    DeviceHelpFixResult perform(@NonNull DeviceHelpFix fix, Issue issue);

    /**
     * Performs the fix of one device help step.
     */
    @NonNull
    DeviceHelpFixResult perform(@NonNull DeviceHelpDiagnostic diagnostic);
}
