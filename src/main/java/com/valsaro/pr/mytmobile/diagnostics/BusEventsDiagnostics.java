/*
 * Defines the event-bus vocabulary for device diagnostics. Two payload classes carry a test, and a
 * test with its result, through the bus, and string constants name the events. The class is only a
 * holder, and its private constructor stops instantiation.
 */
package com.valsaro.pr.mytmobile.diagnostics;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.pr.androidcommon.eventbus.BusEventData;

public final class BusEventsDiagnostics {

    /**
     * Payload with the single test that has begun; toString gives a readable form for logs.
     */
    public static final class TestStarted implements BusEventData {
        public DiagnosticTest diagnosticTest;

        @Override
        public String toString() {
            return "TestStarted{" +
                    "diagnosticTest=" + diagnosticTest +
                    '}';
        }
    }

    /**
     * Carries a finished test together with its result in one event.
     */
    public static final class TestCompleted implements BusEventData {
        public DiagnosticTest diagnosticTest;
        public TestResult testResult;

        @Override
        public String toString() {
            return "TestCompleted{" +
                    "diagnosticTest=" + diagnosticTest +
                    ", testResult=" + testResult +
                    '}';
        }
    }

    /**
     * Event names about DSDK initialization, each under the diagnostics.event prefix.
     */
    public static final String DSDK_INITIALIZED = "diagnostics.event.dsdk.initialized";
    public static final String DSDK_IS_INIT = "diagnostics.event.dsdk.is.initialized";
    public static final String DSDK_IS_NOT_INIT = "diagnostics.event.dsdk.is.not.initialized";

    /**
     * Event names for requesting all device health tests and for the start and completion of
     * single tests and batches. TEST_STARTED and TEST_COMPLETED match the payload classes above by
     * name only; nothing in this class links them.
     */
    public static final String ALL_DEVICE_HEALTH_TESTS_REQUESTED = "diagnostics.event.test.requested.devicehealth.all";
    public static final String TEST_STARTED = "diagnostics.event.test.started";
    public static final String TEST_COMPLETED = "diagnostics.event.test.completed";
    public static final String TESTS_STARTED = "diagnostics.event.tests.started";
    public static final String TESTS_COMPLETED = "diagnostics.event.tests.completed";

    private BusEventsDiagnostics() {
    }

}
