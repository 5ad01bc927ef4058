/*
 * Defines and holds the state machine that runs device health diagnostics. It waits in IDLE until
 * the diagnostic SDK is known to be initialized, sits in READY until a run is requested, and stays
 * in RUNNING until the run reports completion. initialize() creates the single static instance,
 * and definition() supplies the states, transitions and event filters. The actions CheckIfDsdkInit
 * and RunAllDeviceHealthTests feed their events back into this machine.
 */
package com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.StateMachine;
import com.valsaro.pr.androidcommon.statemachine.StateMachineDefinition;
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.action.CheckIfDsdkInit;
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.action.RunAllDeviceHealthTests;
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.definition.DiagnosticTestExecutorAction;
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.definition.DiagnosticTestExecutorEventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.definition.DiagnosticTestExecutorState;
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.definition.DiagnosticTestExecutorTransition;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class DiagnosticTestExecutorStateMachine
        extends StateMachine<DiagnosticTestExecutorStateMachineContext,
                DiagnosticTestExecutorEventAcceptor,
                DiagnosticTestExecutorAction,
                DiagnosticTestExecutorState,
                DiagnosticTestExecutorTransition> {

    /**
     * Must match the name DeviceDiagnosticsActivityTestExecutor passes to
     * StateMachineLauncher.start to reach this machine.
     */
    public static final String MACHINE_NAME = "DiagnosticTestExecutor";
    public static DiagnosticTestExecutorStateMachine instance;

    /**
     * Creates the diagnostics test execution state machine once; later calls broadcast that it is initialized
     */
    public static void initialize() {
        // The first call creates the instance; any later call keeps it and only broadcasts that it
        // is initialized.
        if (instance == null) {
            TmoLog.d("Initializing Diagnostics Test Executor State Machine.");
            instance = new DiagnosticTestExecutorStateMachine();
        } else {
            instance.broadcastInitialized();
        }
    }

    @Override
    public StateMachineDefinition<DiagnosticTestExecutorStateMachineContext,
            DiagnosticTestExecutorEventAcceptor,
            DiagnosticTestExecutorAction,
            DiagnosticTestExecutorState,
            DiagnosticTestExecutorTransition> definition() {

        // One context object is handed to every action of this definition; it carries no data.
        final DiagnosticTestExecutorStateMachineContext context =
                new DiagnosticTestExecutorStateMachineContext();

        final CheckIfDsdkInit checkIfDsdkInit = new CheckIfDsdkInit();
        final RunAllDeviceHealthTests runAllDeviceHealthTests = new RunAllDeviceHealthTests();

        // Giving IDLE the check action produces the dsdk.is.initialized or dsdk.is.not.initialized
        // event that decides where the machine goes from IDLE.
        final DiagnosticTestExecutorState idle =
                new DiagnosticTestExecutorState(DiagnosticTestExecutorStates.IDLE, checkIfDsdkInit);
        final DiagnosticTestExecutorState ready =
                new DiagnosticTestExecutorState(DiagnosticTestExecutorStates.READY);
        final DiagnosticTestExecutorState running =
                new DiagnosticTestExecutorState(DiagnosticTestExecutorStates.RUNNING);

        // Trace of a normal run: IDLE reports dsdk.is.initialized and moves to READY. The test
        // request then fires runAllDeviceHealthTests and moves to RUNNING. Finally tests.completed
        // returns to READY, where another request can start a new run.
        final Set<DiagnosticTestExecutorTransition> transitions = new HashSet<>(Arrays.asList(
                new DiagnosticTestExecutorTransition(idle,
                        "diagnostics.event.dsdk.is.not.initialized",
                        idle),
                new DiagnosticTestExecutorTransition(idle,
                        "diagnostics.event.dsdk.initialized",
                        ready),
                new DiagnosticTestExecutorTransition(idle,
                        "diagnostics.event.dsdk.is.initialized",
                        ready),
                new DiagnosticTestExecutorTransition(ready,
                        "diagnostics.event.test.requested.devicehealth.all",
                        runAllDeviceHealthTests,
                        running),
                new DiagnosticTestExecutorTransition(running,
                        "diagnostics.event.tests.completed",
                        ready)
        ));

        // The two dsdk.is.* events are absent here because CheckIfDsdkInit reports them into the
        // machine directly; the listed ones come from outside, including tests.completed broadcast
        // by the run action.
        final Set<String> wantedEvents = new HashSet<>(Arrays.asList(
                "diagnostics.event.dsdk.initialized",
                "diagnostics.event.tests.completed",
                "diagnostics.event.test.requested.devicehealth.all"
        ));

        // Only the test request is sticky; it can come in while the machine is still in IDLE,
        // where no transition accepts it.
        final Set<String> stickyEvents = new HashSet<>(Collections.singletonList(
                "diagnostics.event.test.requested.devicehealth.all"
        ));

        return getDefinitionBuilder().setName(MACHINE_NAME)
                .setStateMachineContext(context)
                .setTransitions(transitions)
                .setInitialState(idle)
                .setWantedExternalEventNames(wantedEvents)
                .setStickyEventNames(stickyEvents)
                .setShouldValidate(true)
                .build();
    }

    /**
     * Runtime exceptions passed here are only logged; no event is raised.
     */
    @Override
    public void handleUncaughtException(final RuntimeException exception) {
        TmoLog.e(exception);
    }

}
