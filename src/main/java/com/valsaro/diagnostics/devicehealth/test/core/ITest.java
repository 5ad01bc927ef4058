package com.valsaro.diagnostics.devicehealth.test.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.devicehealth.diagnostic.IDiagnostics;
import com.valsaro.diagnostics.frameworks.configurations.DeviceDiagnosticConfiguration;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;

import java.util.Map;

/**
 * Interface for device diagnostic tests.
 */
public interface ITest {

    /**
     * Executes a diagnostic test.
     *
     * @param diagnostics module containing low-level access to device; never null.
     * @param test        diagnostic test to be executed; never null.
     * @param diagnosticConfiguration device diagnostic configuration; never null.
     * @param testResults map of all results from diagnostic test that have been executed so far, the map may be empty but never null.
     * @param reportsConfigurationManager test report configuration manager
     * @return test result; never null.
     */
    @NonNull
    TestResult perform(@NonNull IDiagnostics diagnostics,
                       @NonNull DiagnosticTest test,
                       @NonNull DeviceDiagnosticConfiguration diagnosticConfiguration,
                       @NonNull Map<DiagnosticTest, TestResult> testResults,
                       @NonNull ReportsConfigurationManager reportsConfigurationManager );

    /**
     * Performs test in background
     * @param test the diagnostic test being executed.
     * @param diagnosticConfiguration diagnostic configuration
     * @param testResults completed test results
     * @param reportsConfigurationManager test report configuration manager
     * @return a {@link TestResult}
     */
    @Nullable
    TestResult performBackgroundTest(@NonNull DiagnosticTest test,
                                     @NonNull DeviceDiagnosticConfiguration diagnosticConfiguration,
                                     @NonNull Map<DiagnosticTest, TestResult> testResults,
                                     @NonNull ReportsConfigurationManager reportsConfigurationManager);


    /**
     * @return true if the test can be executed on this device, false otherwise.
     */
    boolean isExecutableOnThisDevice();

}
