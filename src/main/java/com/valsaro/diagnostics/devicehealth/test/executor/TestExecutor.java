/*
 * Runs one diagnostic test instance and reports around it. The state listener hears before the
 * start and after completion, the run is timed as a debug interval named after the test, and an
 * analytics event carrying the test name and result status is submitted. The caller supplies the
 * instance, configuration and any earlier results, and the result from the test's perform call is
 * returned unchanged.
 */
package com.valsaro.diagnostics.devicehealth.test.executor;

import androidx.annotation.NonNull;

import com.valsaro.analytics.event.AnalyticsEventName;
import com.valsaro.analytics.event.AnalyticsEventParameter;
import com.valsaro.diagnostics.AnalyticsEventWrapper;
import com.valsaro.diagnostics.devicehealth.diagnostic.IDiagnostics;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.ITest;
import com.valsaro.diagnostics.devicehealth.test.core.ITestStateListener;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.frameworks.configurations.DeviceDiagnosticConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.debug.DebugTimer;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;

import java.util.HashMap;
import java.util.Map;

public class TestExecutor {

  private final ITestStateListener testStateListener;

  public TestExecutor(@NonNull ITestStateListener testStateListener) {
    this.testStateListener = testStateListener;
  }

  public TestResult performTest(@NonNull IDiagnostics diagnostics, @NonNull DiagnosticTest test,
          @NonNull DeviceDiagnosticConfiguration configuration, @NonNull ITest testInstance,
          @NonNull ReportsConfigurationManager reportsConfigurationManager) {
    // Convenience overload for a run with no earlier results: it passes a fresh empty map as
    // previousResults.
    return performTest(diagnostics, test, configuration, testInstance, new HashMap<>(),
        reportsConfigurationManager);
  }

  public TestResult performTest(@NonNull IDiagnostics diagnostics, @NonNull DiagnosticTest test,
          @NonNull DeviceDiagnosticConfiguration configuration, @NonNull ITest testInstance,
          @NonNull Map<DiagnosticTest, TestResult> previousResults,
          @NonNull ReportsConfigurationManager manager) {
    // These checks run before any listener callback or timing starts, so an argument they reject
    // produces neither callback nor interval.
    Constraints.throwIfNull(test);
    Constraints.throwIfNull(testInstance, "No test instance for " + test);
    Constraints.throwIfNull(configuration);
    this.testStateListener.onBeforeTestStarted(test);
    DebugTimer.startInterval("diagnostic test: " + test.getTestName());
        // previousResults and the reports manager are passed through to the test untouched; this
        // class does not read them.
        TestResult result = testInstance
          .perform(diagnostics, test, configuration, previousResults, manager);
        DebugTimer.endInterval();

    //Add test name and result status analytic event parameters
    Map<String, Object> singleTestResultParams = new HashMap<>();
    singleTestResultParams.put(AnalyticsEventParameter.TEST_NAME.getParameter(), test.getTestName());
    singleTestResultParams.put(AnalyticsEventParameter.TEST_RESULT.getParameter(), result.getStatus());

    //Create analytic event
    new AnalyticsEventWrapper(AnalyticsEventName.SINGLE_TEST_RESULT.getName(), singleTestResultParams,0L, false).submit();

    // The listener receives the same result object that is returned to the caller, and only after
    // the analytics event has been submitted.
    this.testStateListener.onTestCompleted(test, result);
    return result;
  }
}
