/*
 * Turns a requested set of diagnostic tests into a ready-to-run Diagnostics object.
 * createDiagnostics first narrows the registered tests when the mode is selective. It then
 * collects the requested tests that the configuration disables or that cannot run on this device,
 * and clears their stored results. Finally it maps the remaining configuration-enabled tests to
 * ITest instances and packs them, with the upload and dependency settings, into DiagnosticsParams.
 * The injection component fills the two public fields inside the constructor, and
 * createDiagnostics reads both of them.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.test.core.CardSectionNameEnum;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.ITest;
import com.valsaro.diagnostics.devicehealth.test.core.factory.TestFactory;
import com.valsaro.diagnostics.frameworks.configurations.DeviceDiagnosticConfiguration;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Encapsulates all the knowledge required for packaging parameters into a Diagnostics
 */
public class DiagnosticsFactory {

    private final Context context;

    private final TestFactory testFactory;

    private final DeviceDiagnosticConfiguration deviceDiagnosticConfiguration;

    @Inject
    public DiagnosticsTestsStorage diagnosticsTestsStorage;

    @Inject
    public DeviceHealthFeature deviceHealthFeature;

    public DiagnosticsFactory(@NonNull Context context,
                              @NonNull DeviceDiagnosticConfiguration deviceDiagnosticConfiguration,
                              @NonNull boolean isTestMode) {
        // Runs first, so diagnosticsTestsStorage and deviceHealthFeature are set before any caller
        // can reach createDiagnostics; the final fields assigned below do not depend on it.
        Injection.instance().getComponent().inject(this);
        this.context = context;
        // This one TestFactory supplies the registered tests, the ITest instances and their
        // dependencies; isTestMode is only forwarded to it.
        this.testFactory = new TestFactory(context, isTestMode);
        this.deviceDiagnosticConfiguration = deviceDiagnosticConfiguration;
    }

    /**
     * isHidden comes from the caller, which passes true only for BACKGROUND mode. The upload flag
     * is read from the feature on every call, so a change there takes effect at the next build.
     * skippedTests is the same set whose results were just cleared.
     */
    private DiagnosticsParams buildDiagnosticsParams(Map<DiagnosticTest, ITest> testsToRun, Set<DiagnosticTest> skippedTests, boolean isHidden, DiagnosticTestLaunchMode launchMode) {
        DiagnosticsParams.Builder builder = new DiagnosticsParams.Builder();
        return builder.setConfig(deviceDiagnosticConfiguration)
                .setUploadToServer(deviceHealthFeature.isTestsUploadEnabled())
                .setHidden(isHidden)
                .setTestDependencies(testFactory.getRegisteredDependencies())
                .setTests(testsToRun)
                .setLaunchMode(launchMode)
                .setSkippedTests(skippedTests)
                .build();
    }

    /**
     * A SQLException is logged and not rethrown, so diagnostics are still created even though
     * stored results for these tests may remain.
     */
    private void clearTestResults(Context context, Set<DiagnosticTest> testsToReset) {
        try {
            diagnosticsTestsStorage.clearDatabaseResults(context, testsToReset);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    @NonNull
    private ITest getTestInstance(@NonNull DiagnosticTest test) {
        return testFactory.getTestInstance(test);
    }

    /**
     * Keeps only the tests the configuration enables; disabled ones are logged and left out, so
     * the map is empty when none is enabled. A HashMap keeps no order of tests.
     */
    private Map<DiagnosticTest, ITest> getTestMap(@NonNull Collection<DiagnosticTest> tests) {
        Map<DiagnosticTest, ITest> testMap = new HashMap<>();
        for (DiagnosticTest test : tests) {
            if (deviceDiagnosticConfiguration.isTestEnabled(test)) {
                testMap.put(test, getTestInstance(test));
                Timber.i("Diagnostic test is enabled: %s", test);
            } else {
                Timber.d("Diagnostic test is disabled: %s", test);
            }
        }
        return testMap;
    }

    /**
     * Example: registered {A, B, C}, SELECTIVE mode, testsToRun {B, C, D}, and C disabled.
     * allTests becomes {B, C}, testsToReset gets C (and D if it is disabled or not executable),
     * and the run map holds only B. With a null testsToRun, every registered test is considered
     * and nothing is reset. In any non-selective mode, testsToRun only decides what is reset.
     */
    public Diagnostics createDiagnostics(DiagnosticMode diagnosticMode, CardSectionNameEnum diagnosticTestOwnerEnum, Set<DiagnosticTest> testsToRun, boolean showTestStatuses,
                                         boolean isImmediate, Boolean uploadNow, DiagnosticTestLaunchMode launchMode) {

        // Creates a test list based on a selective list
        Set<DiagnosticTest> allTests = testFactory.getRegisteredDiagnosticTests();

        Set<DiagnosticTest> testsToReset = new HashSet<>();

        if (testsToRun != null) {
            if (diagnosticMode == DiagnosticMode.SELECTIVE) {
                allTests.retainAll(testsToRun);
            }

            for (DiagnosticTest test : testsToRun) {
                // A test lands here when it is disabled or not executable on this device.
                // getTestMap checks only the configuration, so a test that is enabled but not
                // executable ends up both in the run map and in the skipped set.
                if (!deviceDiagnosticConfiguration.isTestEnabled(test) || !testFactory.getTestInstance(test).isExecutableOnThisDevice()) {
                    testsToReset.add(test);
                }
            }
        }

        //Clear db results that are no longer present or are disabled in the testlist
        clearTestResults(context, testsToReset);

        Map<DiagnosticTest, ITest> testMap = getTestMap(allTests);
        DiagnosticsParams diagnosticsParams = buildDiagnosticsParams(testMap, testsToReset, diagnosticMode == DiagnosticMode.BACKGROUND, launchMode);
        return new Diagnostics(diagnosticsParams, diagnosticTestOwnerEnum, diagnosticMode, showTestStatuses, isImmediate, uploadNow);

    }
}
