/*
 * Lists the test groups, each with a string id, a label string resource and its set of tests taken
 * from TestGroups.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnosticsdk.R;

import java.util.EnumSet;
import java.util.Set;

/**
 * Test group is helpful for aggregating data for specific set of Diagnostic tests,
 * eg. Battery, Performance etc.
 */
public enum TestGroup {
    BATTERY("battery", R.string.battery_group_label, TestGroups.BATTERY_TESTS),
    PERFORMANCE("performance", R.string.performance_group_label, TestGroups.PERFORMANCE_TESTS);

    private final String id;
    private final int labelResId;
    private final Set<DiagnosticTest> associatedDiagnosticTests;


    TestGroup(@NonNull String id, @StringRes int labelResId, @NonNull Set<DiagnosticTest> associatedMainTests) {
        this.id = id;
        this.labelResId = labelResId;
        this.associatedDiagnosticTests = associatedMainTests;
    }

    /**
     * Builds a new EnumSet on each call, so callers can modify the result without changing the
     * group.
     */
    public Set<DiagnosticTest> getAssociatedTests() {
        return EnumSet.copyOf(associatedDiagnosticTests);
    }

    public String getId() {
        return id;
    }

    @StringRes
    public int getLabelResId() {
        return labelResId;
    }
}
