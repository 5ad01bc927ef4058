/*
 * Base for diagnostic tests. perform and performBackgroundTest both go through the private
 * perform, which reads typed parameters from the configuration and then runs the guards in a fixed
 * order: reports-config flag, CMS flag, device support, parameter checks and dependency results.
 * Only after that does it call performTest or performLongTest. Any Exception from a guard or from
 * the test body becomes an error TestResult through handleTestError, which logs it, submits a
 * failure analytics event and sets the upload flag. Subclasses supply performTest and may override
 * the remaining hooks.
 */
package com.valsaro.diagnostics.devicehealth.test.core;

import android.content.Context;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.analytics.event.AnalyticsEventName;
import com.valsaro.analytics.event.AnalyticsEventParameter;
import com.valsaro.diagnostics.AnalyticsEventWrapper;
import com.valsaro.diagnostics.devicehealth.diagnostic.IDiagnostics;
import com.valsaro.diagnostics.devicehealth.test.exception.InvalidTestParametersException;
import com.valsaro.diagnostics.devicehealth.test.exception.TestExecutionException;
import com.valsaro.diagnostics.devicehealth.test.exception.TestNotExecutableException;
import com.valsaro.diagnostics.devicehealth.util.ToStringUtil;
import com.valsaro.diagnostics.frameworks.configurations.DeviceDiagnosticConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.reports.DiagnosticSDKReports;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public abstract class AbstractTest<P extends AbstractTest.TestParameters> implements ITest {

    public final Context context;
    /**
     * Class token passed to the configuration so that it returns parameters of type P.
     */
    private final Class<P> testParametersClass;

    public AbstractTest(@NonNull Context context, @NonNull Class<P> parametersClass) {
        this.context = context;
        this.testParametersClass = parametersClass;
    }

    /**
     * Each dependency declared by diagnosticTest needs a key in the map, even if its value is
     * null. The first missing key throws TestExecutionException before
     * initiateDataFromDependencies ever sees the map.
     */
    @CallSuper
    private void checkDependenciesResults(DiagnosticTest diagnosticTest, @NonNull Map<DiagnosticTest, TestResult> dependenciesResults) throws TestExecutionException {

        for (DiagnosticTest dependency : diagnosticTest.getDependencies()) {
            if (!dependenciesResults.containsKey(dependency)) {
                throw new TestExecutionException("Missing dependency result: " + dependency.name());
            }
        }
        initiateDataFromDependencies(dependenciesResults);

    }

    /**
     * Reads the flag from a configuration built through newInstance, not from the configuration
     * passed to perform. A disabled test throws TestNotExecutableException, which perform turns
     * into an error result.
     */
    private void checkIsEnabled(DiagnosticTest diagnosticTest) throws TestNotExecutableException {
        DeviceDiagnosticConfiguration configuration = new DeviceDiagnosticConfiguration().newInstance();

        boolean isEnabled = configuration.isTestEnabled(diagnosticTest);

        if (!isEnabled) {
            Timber.d("Trying to perform test that is disabled in CMS, please analyze stack trace below");
            throw new TestNotExecutableException(diagnosticTest);
        }
    }

    /**
     * Uses the same getReportStatus lookup as shouldUploadToServer and handleTestError. If it
     * returns false for a test, this throws, and handleTestError then sets the upload flag to
     * false from that same lookup.
     */
    private void checkIsEnabledFromConfig(DiagnosticTest diagnosticTest, ReportsConfigurationManager reportsConfigurationManager) throws TestNotExecutableException {
        boolean isEnabled = reportsConfigurationManager.getReportStatus(
            DiagnosticSDKReports.DD_REPORT.getReportName(), diagnosticTest.getTestName());
        if (!isEnabled) {
            Timber.d("Trying to perform test that is disabled in CMS, please analyze stack trace below");
            throw new TestNotExecutableException(diagnosticTest);
        }

    }

    /**
     * Delegates to the overridable isExecutableOnThisDevice, which returns true unless a subclass
     * overrides it.
     */
    private void checkIsExecutable(@NonNull DiagnosticTest diagnosticTest) throws TestNotExecutableException {
        if (!isExecutableOnThisDevice())
            throw new TestNotExecutableException(diagnosticTest);

    }

    /**
     * testParameters may be null here if the failure came from the parameter check. The error text
     * of the built result is both logged and sent as the analytics stack-trace parameter, together
     * with the test name.
     */
    @NonNull
    private TestResult handleTestError(@NonNull Throwable ex, P testParameters,
                                       DiagnosticTest diagnosticTest, @NonNull ReportsConfigurationManager reportsConfigurationManager) {
        final TestResult testResult = TestResult.newErrorTestResult(testParameters,
            Constraints.throwIfNull(ex));

        String reportLog = testResult.getTestReportData().getError();
        Timber.d("Diagnostic test " + diagnosticTest.name() + " " + reportLog);
        final Map<String, Object> params = new HashMap<>();

        params.put(AnalyticsEventParameter.TEST_NAME.getParameter(), diagnosticTest.getTestName());
        params.put(AnalyticsEventParameter.FAIL_STACKTRACE.getParameter(), reportLog);
        new AnalyticsEventWrapper(AnalyticsEventName.SINGLE_TEST_PERFORMED_FAILED.getName(),
            params, 0L, false).submit();
        testResult.setShouldUploadToServer(reportsConfigurationManager.getReportStatus(
            DiagnosticSDKReports.DD_REPORT.getReportName(), diagnosticTest.getTestName()));
        return testResult;
    }

    /**
     * Any exception thrown here leaves perform directly, because this call sits before the try
     * block. A null result is caught later by checkTestParameters.
     */
    @NonNull
    private P obtainTestParameters(@NonNull DiagnosticTest diagnosticTest, @NonNull DeviceDiagnosticConfiguration deviceDiagnosticConfiguration) {
        return deviceDiagnosticConfiguration.getTestParameters(diagnosticTest, testParametersClass);
    }

    /**
     * Throws InvalidTestParametersException with the formatted message if the condition is false
     */
    public final void checkParameter(boolean valid, @NonNull String message, Object... args) throws InvalidTestParametersException {
        // Example: checkParameter(count > 0, "count %d too low", -1) throws with "count -1 too
        // low". A call with only a message binds to the two-argument overload below, which does no
        // formatting.
        if (!valid) {
            throw new InvalidTestParametersException(String.format(Constraints.throwIfNull(message), args));
        }
    }

    // called by test framework
    @Override
    @NonNull
    public final TestResult perform(@NonNull final IDiagnostics diagnostics,
                                    @NonNull final DiagnosticTest diagnosticTest,
                                    @NonNull DeviceDiagnosticConfiguration deviceDiagnosticConfiguration,
                                    @NonNull Map<DiagnosticTest, TestResult> dependenciesResults,
                                    @NonNull final ReportsConfigurationManager reportsConfigurationManager) {
        // On success the upload flag comes from shouldUploadToServer once performTest returns.
        // Exceptions thrown by performTest are caught in the private perform and reported as an
        // error result.
        return perform(diagnosticTest, deviceDiagnosticConfiguration, dependenciesResults, new PerformFunction<P>() {
            @Override
            public @NonNull
            TestResult apply(@NonNull P testParameters) throws TestExecutionException {
                final TestResult testResult = performTest(testParameters);
                testResult.setShouldUploadToServer(shouldUploadToServer(diagnostics, testParameters, diagnosticTest, reportsConfigurationManager));
                return testResult;
            }
        }, reportsConfigurationManager);
    }

    // called by test framework
    @Override
    @Nullable
    public final TestResult performBackgroundTest(
            @NonNull DiagnosticTest diagnosticTest,
            @NonNull DeviceDiagnosticConfiguration deviceDiagnosticConfiguration,
            @NonNull Map<DiagnosticTest, TestResult> dependenciesResults,
            @NonNull ReportsConfigurationManager reportsConfigurationManager) {
        // This path keeps whatever upload flag performLongTest set. It returns null when
        // performLongTest is not overridden.
        return perform(diagnosticTest, deviceDiagnosticConfiguration, dependenciesResults,
                new PerformFunction<P>() {
                    @Override
                    public @Nullable
                    TestResult apply(@NonNull P testParameters) throws TestExecutionException {
                        return performLongTest(testParameters);
                    }
                }, reportsConfigurationManager);
    }


    public static abstract class PerformFunction<P extends TestParameters> {
        /**
         * The private constructor limits implementations to classes declared inside AbstractTest,
         * such as the two anonymous ones above.
         */
        private PerformFunction() {}

        @Nullable
        public abstract TestResult apply(@NonNull P testParameters) throws TestExecutionException;
    }

    @Nullable
    private TestResult perform(
            @NonNull DiagnosticTest diagnosticTest,
            @NonNull DeviceDiagnosticConfiguration deviceDiagnosticConfiguration,
            @NonNull Map<DiagnosticTest, TestResult> dependenciesResults,
            @NonNull PerformFunction<P> performFunction,
            @NonNull ReportsConfigurationManager reportsConfigurationManager) {


        // Because of the guard order, a test disabled in either configuration is rejected before
        // its parameters or dependencies are examined.
        final P testParameters = obtainTestParameters(diagnosticTest, deviceDiagnosticConfiguration);

        try {
            checkIsEnabledFromConfig(diagnosticTest, reportsConfigurationManager);
            checkIsEnabled(diagnosticTest);
            checkIsExecutable(diagnosticTest);
            checkTestParameters(testParameters);
            checkDependenciesResults(diagnosticTest, dependenciesResults);
            return performFunction.apply(testParameters);

        } catch (Exception ex) {
            // Catches checked and runtime exceptions but not Errors. The error result replaces any
            // result the test would have produced.
            return handleTestError(ex, testParameters, diagnosticTest, reportsConfigurationManager);
        }
    }
    // These methods may be overriden in subclasses

    /**
     * Initiate test with results from its dependencies (if any)
     */
    public void initiateDataFromDependencies(@NonNull Map<DiagnosticTest, TestResult> dependenciesResults) throws TestExecutionException {
    }

    @Override
    public boolean isExecutableOnThisDevice() {
        return true;
    }

    /**
     * The default uploads exactly when the reports configuration enables this test for the DD
     * report.
     */
    public boolean shouldUploadToServer(@NonNull IDiagnostics diagnostics, @NonNull P testParameters,
                                        @NonNull DiagnosticTest diagnosticTest, @NonNull ReportsConfigurationManager reportsConfigurationManager) {
        return reportsConfigurationManager.getReportStatus(
                DiagnosticSDKReports.DD_REPORT.getReportName(), diagnosticTest.getTestName());
    }

    public abstract @NonNull
    TestResult performTest(@NonNull P testParameters) throws TestExecutionException;

    /**
     * The default returns null, so background runs produce no result unless a subclass overrides
     * this.
     */
    public @Nullable
    TestResult performLongTest(@NonNull P testParameters) throws TestExecutionException {
        return null;
    }

    /**
     * Checks if test can be executed with currently provided parameters.
     */
    @CallSuper
    public void checkTestParameters(@NonNull P testParameters) throws InvalidTestParametersException {
        // Overrides are marked @CallSuper so that this null guard still runs before any field
        // access on the parameters.
        checkParameter(testParameters != null, "Test parameters are null");
    }

    public static abstract class TestParameters implements Serializable {
        private static final long serialVersionUID = 7115404449747021436L;

        @Override
        public String toString() {
            return ToStringUtil.toString(this);
        }
    }

    public static class TestReportData implements Serializable {

        private static final long serialVersionUID = 4388996245843500641L;

        private static final String ERROR_MESSAGE_NOT_EXECUTABLE_ON_DEVICE = "not executable on device";
        private static final String ERROR_MESSAGE_INTERRUPTED = "interrupted";

        @Nullable
        private final String error;

        /**
         * The cause is checked first, so an exception whose cause is an InterruptedException
         * yields "interrupted" even if it is a TestNotExecutableException. Any other throwable
         * keeps its full stack trace text as the error.
         */
        public static TestReportData newError(@NonNull Throwable ex) {
            if (ex.getCause() instanceof InterruptedException) {
                return new TestReportData(ERROR_MESSAGE_INTERRUPTED);
            } else if (ex instanceof TestNotExecutableException) {
                return new TestReportData(ERROR_MESSAGE_NOT_EXECUTABLE_ON_DEVICE);
            }

            return new TestReportData(Log.getStackTraceString(ex));
        }

        /**
         * Leaves error null, so isError returns false for a successful report.
         */
        public TestReportData() {
            error = null;
        }

        private TestReportData(@NonNull String error) {
            this.error = Constraints.throwIfNull(error);
        }

        @Nullable
        public String getError() {
            return error;
        }

        public boolean isError() {
            return error != null;
        }

        @Override
        public String toString() {
            return ToStringUtil.toString(this);
        }
    }


    /**
     * Throws InvalidTestParametersException with the given message if the condition is false
     */
    public final void checkParameter(boolean valid, @NonNull String message) throws InvalidTestParametersException {
        // No formatting is applied here, so a '%' in the message is kept literally.
        if (!valid) {
            throw new InvalidTestParametersException(Constraints.throwIfNull(message));
        }
    }
}
