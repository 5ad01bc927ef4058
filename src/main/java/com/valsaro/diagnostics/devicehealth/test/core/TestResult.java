package com.valsaro.diagnostics.devicehealth.test.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest.TestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest.TestReportData;
import com.valsaro.diagnostics.devicehealth.util.ToStringUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.io.Serializable;

/**
 * A result from a {@link ITest} execution, contains brief string description,
 * status, inputs that were provided to test implementations and outputs produced
 * by these components.
 */
public class TestResult implements Serializable {

    private static final long serialVersionUID = -2630076383700644307L;
    /**
     * Flag that indicates whether brief report of this test should be sent to server.
     */
    private final boolean sendServerReport;
    private final TestStatus testStatus;
    private final String briefResultDescription;
    private final AbstractTest.TestParameters testParameters;
    private final AbstractTest.TestReportData testReportData;
    private final Long resultTimestamp;
    /**
     * Kept separate from sendServerReport and still mutable after construction. Defaults to true,
     * and asFixed() does not carry it over.
     */
    private boolean shouldUploadResultToServer = true;

    /**
     * Create test result whose server report is sent.
     *
     * @param testStatus             test status.
     * @param briefResultDescription brief textual description of the test result
     * @param testParameters         parameters used to execute the test
     * @param testReportData         report data produced by the test
     */
    public TestResult(@NonNull TestStatus testStatus, @NonNull String briefResultDescription, @NonNull TestParameters testParameters, @NonNull TestReportData testReportData) {
        this(testStatus, briefResultDescription, testParameters, testReportData, true);
    }

    /**
     * Create test result.
     *
     * @param testStatus             test status.
     * @param briefResultDescription brief textual description of the test result
     * @param testParameters         parameters used to execute the test
     * @param testReportData         report data produced by the test
     * @param sendServerReport       whether test summary should be sent to server or not
     */
    public TestResult(@NonNull TestStatus testStatus, @NonNull String briefResultDescription, @NonNull TestParameters testParameters, @NonNull TestReportData testReportData, boolean sendServerReport) {
        this.testStatus = testStatus;
        this.briefResultDescription = briefResultDescription;
        this.testParameters = testParameters;
        // Only the report data is null-checked here. A null report data throws immediately, while
        // other null arguments are stored as given.
        this.testReportData = Constraints.throwIfNull(testReportData);
        this.sendServerReport = sendServerReport;
        // Set at construction, so a copy made by asFixed() gets a new, later timestamp.
        this.resultTimestamp = System.currentTimeMillis();
    }

    public static TestResult newErrorTestResult(@NonNull TestParameters testParameters,
                                                @NonNull Throwable throwable) {
        // Error results carry NO_RESULT and an empty description, so isEmpty() returns true for
        // them.
        return new TestResult(TestStatus.NO_RESULT,
                "",
                testParameters,
                TestReportData.newError(throwable));
    }

    public TestResult asFixed() {
        // The copy goes through the four-argument constructor. sendServerReport and the upload
        // flag both reset to true whatever this instance had.
        return new TestResult(TestStatus.FIXED, this.briefResultDescription, this.testParameters, this.testReportData);
    }

    public String getBriefResultDescription() {
        return briefResultDescription;
    }

    public Long getResultTimestamp() {
        return resultTimestamp;
    }

    /**
     * Test summary status
     *
     * @return test status
     */
    public TestStatus getStatus() {
        return testStatus;
    }

    public int getStatusCode() {
        // The code is the enum position: NO_RESULT 0, SUCCESS 1, WARNING 2, FAILURE 3, FIXED 4.
        // Reordering TestStatus changes these codes.
        return this.testStatus.ordinal();
    }

    /**
     * Gets parameters that were used to execute the test, may be {@link EmptyTestParameters}
     * if test was executed using empty parameter.
     *
     * @return test parameters instance.
     */
    @VisibleForTesting
    public TestParameters getTestParameters() {
        return testParameters;
    }

    /**
     * Gets result of the test. When requesting {@link TestReportData} itself,
     * {@link TestReportData#isError()} should be called to know whether the result is an error.
     *
     * @param testResultClass expected subclass of {@link TestReportData} or super
     *                        class itself if the exact type of output is not known.
     * @param <T>             result type.
     * @return this result instance cast to the expected test result class, or null if the result
     * is an error and not an instance of <code>testResultClass</code>.
     * @throws IllegalStateException if error result is present for test results of custom test report data
     * @throws ClassCastException    if this result instance cannot be cast to <code>testResultClass</code>.
     */
    @Nullable
    public <T extends TestReportData> T getTestReportData(Class<T> testResultClass) {
        // Asking for the base class returns the data whether it is an error or not.
        if (testResultClass.equals(TestReportData.class)) {
            return testResultClass.cast(this.testReportData);
        } else if (testReportData.isError()) {
            // Error data that is not of the requested subclass yields null. A subclass instance
            // that carries an error throws instead.
            if (!testResultClass.isInstance(this.testReportData)) {
                return null;
            }

            throw new IllegalStateException("Subclasses of " + TestReportData.class.getSimpleName() +
                    " should not use error field");
        } else {
            return testResultClass.cast(this.testReportData);
        }
    }

    /**
     * Gets result of the test without specifying expected test result class.
     * Call {@link TestReportData#isError()} to check if this instance represents an error.
     *
     * @return test result; never null.
     */
    public TestReportData getTestReportData() {
        return testReportData;
    }

    public boolean isEmpty() {
        // Judged only by status, so a FAILURE result with error data is not empty.
        return (this.testStatus == TestStatus.NO_RESULT);
    }

    public void setShouldUploadToServer(boolean toSend) {
        this.shouldUploadResultToServer = toSend;
    }

    /**
     * Checks whether brief report of this test result should be uploaded to server.
     *
     * @return true if should be uploaded; false otherwise.
     */
    public boolean shouldAttachServerReport() {
        return this.sendServerReport;
    }

    /**
     * Checks whether current test result should be uploaded to the server.
     *
     * @return true if result should be uploaded to the server, false otherwise.
     */
    public boolean shouldUploadToServer() {
        return shouldUploadResultToServer;
    }

    @Override
    public String toString() {
        return ToStringUtil.toString(this);
    }

}
