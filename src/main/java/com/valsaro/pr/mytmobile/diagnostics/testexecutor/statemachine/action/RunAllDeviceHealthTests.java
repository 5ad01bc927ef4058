/*
 * Action fired on the READY to RUNNING transition. It fetches the diagnostic SDK from Koin, starts
 * the full device health run, and turns each event of the run's stream into a bus event broadcast
 * by the state machine. Whether the run finishes or fails, or the SDK is missing, tests.completed
 * is broadcast, which the machine's transitions use to go from RUNNING back to READY.
 */
package com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.action;

import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.devicehealth.event.BeforeTestStartedEvent;
import com.valsaro.diagnostics.devicehealth.event.DiagnosticsCompletedEvent;
import com.valsaro.diagnostics.devicehealth.event.DiagnosticsStartedEvent;
import com.valsaro.diagnostics.devicehealth.event.TestCompletedEvent;
import com.valsaro.pr.androidcommon.concurrency.TMobileThread;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.BusEventsDiagnostics;
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.DiagnosticTestExecutorStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.definition.DiagnosticTestExecutorAction;

import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public final class RunAllDeviceHealthTests
        extends DiagnosticTestExecutorAction {

    @Override
    public void action(final InteractiveStateMachine stateMachine,
                       final DiagnosticTestExecutorStateMachineContext context) {

        // inject returns a Lazy, so the SDK is looked up only on getValue(); a missing instance
        // ends the action at once with tests.completed so the machine does not stay in RUNNING.
        final Lazy<DiagnosticSdk> diagnosticSdkLazy = KoinJavaComponent.inject(DiagnosticSdk.class);

        if (diagnosticSdkLazy.getValue() == null) {
            TmoLog.w("No Diagnostic SDK instance!");
            stateMachine.broadcastEvent(new BusEvent("diagnostics.event.tests.completed"));
            return;
        }

        final DiagnosticSdk diagnosticSdk = diagnosticSdkLazy.getValue();

        if (diagnosticSdk == null) {
            TmoLog.w("No Diagnostic SDK instance!");
            stateMachine.broadcastEvent(new BusEvent("diagnostics.event.tests.completed"));
            return;
        }

        // The run is started on the UI thread, while subscribeOn and observeOn put the
        // subscription and every callback below on RxJava's io scheduler, so broadcastEvent is
        // called from io threads.
        TMobileThread.runOnUiThread(() -> {

            diagnosticSdk.getDeviceHealth().runOverAllDeviceHealthTest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(diagEvent -> {
                        // Each stream item maps to one bus event; items of other types are
                        // ignored. For a run of tests A and B emitted as started, before A,
                        // completed A, before B, completed B, all completed, the broadcasts are
                        // tests.started, test.started, test.completed, test.started,
                        // test.completed, tests.completed.
                        if (diagEvent instanceof DiagnosticsStartedEvent) {
                            TmoLog.i("< Diagnostics - All TESTS STARTED >");
                            stateMachine.broadcastEvent(new BusEvent(
                                    "diagnostics.event.tests.started"));
                        } else if (diagEvent instanceof BeforeTestStartedEvent) {
                            final BeforeTestStartedEvent beforeTestStartedEvent =
                                    (BeforeTestStartedEvent) diagEvent;
                            final BusEventsDiagnostics.TestStarted testStartedPayload =
                                    new BusEventsDiagnostics.TestStarted();
                            // The payload carries the test about to run, taken from the SDK event.
                            testStartedPayload.diagnosticTest =
                                    beforeTestStartedEvent.getDiagnosticTest();
                            stateMachine.broadcastEvent(new BusEvent(
                                    "diagnostics.event.test.started",
                                    testStartedPayload));
                        } else if (diagEvent instanceof TestCompletedEvent) {
                            final TestCompletedEvent testCompletedEvent =
                                    (TestCompletedEvent) diagEvent;
                            final BusEventsDiagnostics.TestCompleted testCompletedPayload =
                                    new BusEventsDiagnostics.TestCompleted();
                            testCompletedPayload.diagnosticTest =
                                    testCompletedEvent.getDiagnosticTest();
                            // The completed payload adds the result to the test, and the log below
                            // reads the test's name from this payload.
                            testCompletedPayload.testResult =
                                    testCompletedEvent.getResult();
                            stateMachine.broadcastEvent(new BusEvent(
                                    "diagnostics.event.test.completed",
                                    testCompletedPayload));
                            TmoLog.i("Diagnostics - " +
                                    testCompletedPayload.diagnosticTest.name() + " Completed" );
                        } else if (diagEvent instanceof DiagnosticsCompletedEvent) {
                            TmoLog.i("< Diagnostics - All TESTS COMPLETED >");
                            stateMachine.broadcastEvent(new BusEvent(
                                    "diagnostics.event.tests.completed"));
                        }
                    }, throwable -> {
                        // A stream error also broadcasts tests.completed, so a failed run returns
                        // the machine to READY just as a finished one does.
                        TmoLog.w("Diagnostics - run ended with error: " + throwable);
                        stateMachine.broadcastEvent(new BusEvent(
                                "diagnostics.event.tests.completed"));
                    });

        });

    }

    @Override
    public String getName() {
        return "Running all Device Health tests";
    }

}
