/*
 * Read-mostly view of one diagnostic run: which tests ran or were skipped, their results and
 * execution states, per-group and overall health, its timestamp, and whether it should be
 * uploaded.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.report.PackageEventsReport;
import com.valsaro.diagnostics.devicehealth.test.core.CardSectionNameEnum;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;

import java.util.Map;
import java.util.Set;

public interface IDiagnostics {

    boolean isInitiatedByUser();

    boolean isExtendedDiagnostic();

    CardSectionNameEnum getCardSectionName();

    void addSpecialTestFromStorage();

    void addTestToRelaunch(@NonNull DiagnosticTest test);

    int getAlertsCount();

    /**
     * DiagnosticsTestsStorage.saveTestResult stores the result of each test in this set and drops
     * group results for tests from getNotExecutedTests.
     */
    Set<DiagnosticTest> getExecutedTests();

    Set<DiagnosticTest> getAllTests();

    Set<DiagnosticTest> getNotExecutedTests();

    DiagnosticTestLaunchMode getDiagnosticsTestLaunchMode();

    DiagnosticMode getMode();

    Map<DiagnosticTest, TestResult> getAllResults();

    PackageEventsReport getPackageEventsReport();

    TestGroupHealthStatus getOverallHealthStatus();

    /**
     * May return null; the storage routes such a result into its special map rather than the group
     * map.
     */
    TestResult getTestResult(@NonNull DiagnosticTest diagnosticsTest);

    Set<DiagnosticTest> getTests(@NonNull TestGroup testGroup);

    TestGroupHealthStatus getTestGroupStatus(@NonNull TestGroup testGroup);

    TestExecutionStatus getTestExecutionStatus(@NonNull DiagnosticTest diagnosticsTest);

    boolean hasTestResult(@NonNull DiagnosticTest diagnosticsTest);

    boolean hasTestToRelaunch();

    boolean isComplete();

    boolean isHidden();

    boolean isOutdated();

    long getTimestamp();

    boolean shouldUploadToServer();

    boolean uploadNow();

}
