/*
 * Contract for the device health entry point. Each test run returns an Rx Observable of
 * AbstractEvent values for the caller to subscribe to. The contract also covers re-running or
 * collecting alert tips against a cards configuration and a category counter, reading the time of
 * the last diagnostic, and cancelling tests that are running.
 */
package com.valsaro.diagnostics.devicehealth;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticHandle;
import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;
import com.valsaro.diagnostics.devicehealth.model.AlertTip;
import com.valsaro.diagnostics.devicehealth.model.AlertTipCategoryCounter;
import com.valsaro.diagnostics.devicehealth.test.core.CardSectionNameEnum;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.EnumSet;

public interface IDeviceHealth {
    /**
     * Runs one test and attributes its events to the given card section.
     */
    Observable<AbstractEvent> runSingleTest(DiagnosticTest test, CardSectionNameEnum section);

    /**
     * Takes a set of tests that are run together for one section. Marked deprecated, so new
     * callers should use the other run methods.
     */
    @Deprecated
    Observable<AbstractEvent> runDependentDeviceHealthTest(EnumSet<DiagnosticTest> test, CardSectionNameEnum section);

    Observable<AlertTip> reRunAlertTip(AlertTip tip);

    /**
     * Returns the tips to show, based on the configuration, and uses the counter passed in.
     */
    Collection<AlertTip> getAlertTips(ApplicationCardsConfiguration configuration, AlertTipCategoryCounter alertTipCounter);

    Observable<AbstractEvent> runQuickBatteryTest();

    Observable<AbstractEvent> runBatteryTest();

    Observable<AbstractEvent> runQuickCoverageTest();

    Observable<AbstractEvent> runPerformanceTest();

    Observable<AbstractEvent> runQuickPerformanceTest();

    Observable<AbstractEvent> runQuickDeviceHealthTest();

    Observable<AbstractEvent> runExtendedTest();

    Observable<AbstractEvent> runOverAllDeviceHealthTest();

    Long getLastDiagnosticTime();

    /**
     * Reports the handle state that results from the cancel request.
     */
    DiagnosticHandle.DiagnosticState cancelDeviceDiagnosticsTests();
}
