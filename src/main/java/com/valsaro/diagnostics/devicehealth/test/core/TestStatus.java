package com.valsaro.diagnostics.devicehealth.test.core;

/**
 * Status of the completed test execution.
 */
public enum TestStatus {
    /**
     * The test produced no result, e.g. it ended with an error.
     */
    NO_RESULT,

    /**
     * Everything is good and nothing should be done.
     */
    SUCCESS,

    /**
     * Something is wrong but user may ignore it.
     */
    WARNING,

    /**
     * There is an issue and has to be fixed.
     */
    FAILURE,

    /**
     * Its ordinal, 4, is what TestResult.getStatusCode() reports. Inserting constants above it
     * shifts the codes of those below.
     */
    FIXED
}
