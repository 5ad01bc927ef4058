/*
 * Carries the settings for one diagnostics run: the device configuration, the launch mode, whether
 * the run is hidden or uploaded, the tests keyed by DiagnosticTest, their dependencies, and the
 * tests to skip. Instances come only from the nested Builder, because the constructor is private.
 * The getters return the stored collections themselves, not copies.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.ITest;
import com.valsaro.diagnostics.frameworks.configurations.DeviceDiagnosticConfiguration;

import java.util.Map;
import java.util.Set;

public final class DiagnosticsParams {
    private DeviceDiagnosticConfiguration deviceDiagnosticConfiguration;
    private DiagnosticTestLaunchMode diagnosticTestLaunchMode;
    /**
     * Booleans default to false, so a run built without setHidden or setUploadToServer is visible
     * and is not uploaded. Object fields stay null unless their setter is called.
     */
    private boolean hidden;
    private boolean shouldUploadToServer;
    private Set<DiagnosticTest> skippedTests;
    private Map<DiagnosticTest, Set<DiagnosticTest>> testDependencies;
    private Map<DiagnosticTest, ITest> tests;

    public DeviceDiagnosticConfiguration getDeviceDiagnosticConfiguration() {
        return deviceDiagnosticConfiguration;
    }

    public DiagnosticTestLaunchMode getDiagnosticTestLaunchMode() {
        return diagnosticTestLaunchMode;
    }

    public Set<DiagnosticTest> getSkippedTests() {
        return skippedTests;
    }

    public Map<DiagnosticTest, Set<DiagnosticTest>> getTestDependencies() {
        return testDependencies;
    }

    public Map<DiagnosticTest, ITest> getTests() {
        return tests;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean shouldUploadToServer() {
        return shouldUploadToServer;
    }

    private DiagnosticsParams() {

    }

    /**
     * Every setter writes into the single params object created with the builder, and build
     * returns that same object. Setters called after build therefore still change the returned
     * params, and repeated builds return one shared instance.
     */
    public static class Builder {
        private DiagnosticsParams params = new DiagnosticsParams();

        public DiagnosticsParams build() {
            return params;
        }

        public Builder setConfig(@NonNull DeviceDiagnosticConfiguration config) {
            params.deviceDiagnosticConfiguration = config;
            return this;
        }

        public Builder setHidden(boolean hidden) {
            params.hidden = hidden;
            return this;
        }

        public Builder setLaunchMode(DiagnosticTestLaunchMode launchMode) {
            params.diagnosticTestLaunchMode = launchMode;
            return this;
        }

        /**
         * The set is stored by reference, so later changes by the caller show through
         * getSkippedTests.
         */
        public Builder setSkippedTests(Set<DiagnosticTest> skippedTests) {
            params.skippedTests = skippedTests;
            return this;
        }

        public Builder setTestDependencies(Map<DiagnosticTest, Set<DiagnosticTest>> testDependencies) {
            params.testDependencies = testDependencies;
            return this;
        }

        public Builder setTests(Map<DiagnosticTest, ITest> tests) {
            params.tests = tests;
            return this;
        }

        public Builder setUploadToServer(boolean shouldUploadToServer) {
            params.shouldUploadToServer = shouldUploadToServer;
            return this;
        }
    }
}
