/*
 * Builds the device-help worker as a state machine and stores its progress in the database, one
 * row per issue. definition() wires the graph. A begin event leaves Idle and enters a loop of
 * before-fix tests. Diagnostics and auto-fixes follow, then an after-fix step that checks
 * connectivity, waits for the network, shows solutions or verifies the fix. Every finishing
 * transition runs an outcome action, then sendWorkerCompleted and stopStateMachine, and returns to
 * Idle. loadJson and saveJson read and write the serialized machine through the DeviceHelpDatabase
 * DAO, keyed by the context's issueId; onStop deletes that row and resets the context.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine;

import com.google.gson.reflect.TypeToken;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.ContextInitializerDelegate;
import com.valsaro.pr.androidcommon.statemachine.StateMachine;
import com.valsaro.pr.androidcommon.statemachine.StateMachineDefinition;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.diagnostics.db.DeviceHelpDatabase;
import com.valsaro.pr.mytmobile.diagnostics.db.DeviceHelpWorker;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.acceptor.BeginDeviceHelpEventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action.DetermineAfterFix;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action.HasBeforeFixTests;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action.HasDiagnostics;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action.HasMoreBeforeFixTests;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action.IncrBeforeFixTest;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action.IsOnline;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action.RunAutoFixes;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action.RunTestBeforeFix;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action.SendIssueFixInProgress;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action.SendIssueFixed;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action.SendIssueNotFixed;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action.SendNoIssue;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action.SendWorkerCompleted;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action.StopListeningForNetworkOnline;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action.StopStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action.StopWaitForNetworkTimer;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action.VerifyIsFixed;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action.WaitForOnline;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerEventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerState;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerTransition;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The five type parameters bind the base machine to this worker's context, acceptor, action, state
 * and transition types.
 */
public final class DeviceHelpWorkerStateMachine extends StateMachine<DeviceHelpWorkerStateMachineContext,
        DeviceHelpWorkerEventAcceptor, DeviceHelpWorkerAction,
        DeviceHelpWorkerState, DeviceHelpWorkerTransition> {

    /**
     * Both arguments go unchanged to the base class; this subclass declares no fields of its own.
     */
    public DeviceHelpWorkerStateMachine(ContextInitializerDelegate<DeviceHelpWorkerStateMachineContext> startContext,
                                        boolean storeStateMachine){
        super(startContext, storeStateMachine);
    }

    /**
     * Builds the whole description on every call: a fresh context, one instance per action, the
     * states, the transitions and the builder settings. Actions are shared by reference, so the
     * same sendWorkerCompleted and stopStateMachine objects appear in every finishing transition.
     */
    @Override
    public StateMachineDefinition<DeviceHelpWorkerStateMachineContext,
            DeviceHelpWorkerEventAcceptor, DeviceHelpWorkerAction,
            DeviceHelpWorkerState, DeviceHelpWorkerTransition> definition() {

        // The new context starts with no issue or issueId, no before-fix tests, index 0, no
        // after-fix choice and empty maps.
        DeviceHelpWorkerStateMachineContext context = new DeviceHelpWorkerStateMachineContext();

        // Actions
        DetermineAfterFix determineAfterFix = new DetermineAfterFix();
        // One instance of each action. Several are referenced from more than one transition below:
        // sendIssueNotFixed appears in five finishing transitions and sendIssueFixed in three.
        HasBeforeFixTests hasBeforeFixTests = new HasBeforeFixTests();
        HasDiagnostics hasDiagnostics = new HasDiagnostics();
        HasMoreBeforeFixTests hasMoreBeforeFixTests = new HasMoreBeforeFixTests();
        IncrBeforeFixTest incrBeforeFixTest = new IncrBeforeFixTest();
        IsOnline isOnline = new IsOnline();
        RunAutoFixes runAutoFixes = new RunAutoFixes();
        RunTestBeforeFix runTestBeforeFix = new RunTestBeforeFix();
        SendIssueFixed sendIssueFixed = new SendIssueFixed();
        SendIssueFixInProgress sendIssueFixInProgress = new SendIssueFixInProgress();
        SendIssueNotFixed sendIssueNotFixed = new SendIssueNotFixed();
        SendNoIssue sendNoIssue = new SendNoIssue();
        SendWorkerCompleted sendWorkerCompleted = new SendWorkerCompleted();
        StopListeningForNetworkOnline stopListeningForNetworkOnline = new StopListeningForNetworkOnline();
        StopStateMachine stopStateMachine = new StopStateMachine();
        StopWaitForNetworkTimer stopWaitForNetworkTimer = new StopWaitForNetworkTimer();
        VerifyIsFixed verifyIsFixed = new VerifyIsFixed();
        WaitForOnline waitForOnline = new WaitForOnline();

        // States
        DeviceHelpWorkerState state_CheckHasDiagnostics = new DeviceHelpWorkerState("CheckHasDiagnostics", hasDiagnostics);
        // Each state pairs a string name with one action; Idle alone has none. Several names
        // differ from their variables: state_RunDiagnostics is "RunAutoFixes" and
        // state_checkIfOnline is "RunAfterFixIsOnline". The definition carries the strings, not
        // the variable names.
        DeviceHelpWorkerState state_CheckHasBeforeFixTests = new DeviceHelpWorkerState("CheckIfHasBeforeFixTests", hasBeforeFixTests);
        DeviceHelpWorkerState state_CheckHasMoreBeforeFixTests = new DeviceHelpWorkerState("CheckIfHasMoreBeforeFixTests", hasMoreBeforeFixTests);
        DeviceHelpWorkerState state_DetermineAfterFix = new DeviceHelpWorkerState("DetermineAfterFix", determineAfterFix);
        DeviceHelpWorkerState state_Idle = new DeviceHelpWorkerState("Idle");
        DeviceHelpWorkerState state_checkIfOnline = new DeviceHelpWorkerState("RunAfterFixIsOnline", isOnline);
        DeviceHelpWorkerState state_WaitForOnline = new DeviceHelpWorkerState("RunAfterFixWaitForOnline", waitForOnline);
        DeviceHelpWorkerState state_RunDiagnostics = new DeviceHelpWorkerState("RunAutoFixes", runAutoFixes);
        DeviceHelpWorkerState state_RunTestBeforeFix = new DeviceHelpWorkerState("RunTestBeforeFix", runTestBeforeFix);
        DeviceHelpWorkerState state_VerifyIsFixed = new DeviceHelpWorkerState("VerifyIfFixed", verifyIsFixed);

        // Acceptors
        BeginDeviceHelpEventAcceptor beginDeviceHelpWorkerAcceptor = new BeginDeviceHelpEventAcceptor();

        // Transitions
        DeviceHelpWorkerTransition tx_beginStateMachine = new DeviceHelpWorkerTransition(
                state_Idle,
                "devicehelp.worker.event.begin",
                beginDeviceHelpWorkerAcceptor,
                sendIssueFixInProgress,
                state_CheckHasBeforeFixTests);
        // The begin transition above is the only one leaving Idle and the only one given an event
        // acceptor; it runs sendIssueFixInProgress. With before-fix tests the machine goes to the
        // more-tests check; without them it skips straight to CheckHasDiagnostics.
        DeviceHelpWorkerTransition tx_hasBeforeFix = new DeviceHelpWorkerTransition(state_CheckHasBeforeFixTests, "devicehelp.worker.event.has_before_fix_tests", state_CheckHasMoreBeforeFixTests);
        DeviceHelpWorkerTransition tx_noBeforeFix = new DeviceHelpWorkerTransition(state_CheckHasBeforeFixTests, "devicehelp.worker.event.no_before_fix_tests", state_CheckHasDiagnostics);
        // CheckIfHasMoreBeforeFixTests either runs the next test or, once no_more_before_fix_tests
        // is raised, moves on to diagnostics.
        DeviceHelpWorkerTransition tx_moreBeforeFix = new DeviceHelpWorkerTransition(state_CheckHasMoreBeforeFixTests, "devicehelp.worker.event.has_more_before_fix_tests", state_RunTestBeforeFix);
        DeviceHelpWorkerTransition tx_noMoreBeforeFix = new DeviceHelpWorkerTransition(state_CheckHasMoreBeforeFixTests, "devicehelp.worker.event.no_more_before_fix_tests", state_CheckHasDiagnostics);
        // A passing before-fix test ends the run at once with the no-issue outcome, so no
        // diagnostics or fixes run. The list puts the outcome action first, then
        // sendWorkerCompleted, then stopStateMachine, the same order every finishing transition
        // uses.
        DeviceHelpWorkerTransition tx_beforeFixSuccess = new DeviceHelpWorkerTransition(
                state_RunTestBeforeFix,
                "devicehelp.worker.event.before_fix_success",
                Arrays.asList(
                    sendNoIssue,
                    sendWorkerCompleted,
                    stopStateMachine),
                state_Idle);
        // A failed test runs incrBeforeFixTest and returns to CheckIfHasMoreBeforeFixTests. The
        // loop repeats until a test succeeds or that state raises no_more_before_fix_tests.
        DeviceHelpWorkerTransition tx_beforeFixFailed = new DeviceHelpWorkerTransition(
                state_RunTestBeforeFix,
                "devicehelp.worker.event.before_fix_failed",
                incrBeforeFixTest,
                state_CheckHasMoreBeforeFixTests);
        // With diagnostic steps the machine enters RunAutoFixes and leaves on fixes.completed.
        // Without steps it goes directly to DetermineAfterFix, so both branches meet there.
        DeviceHelpWorkerTransition tx_hasDiagnostics = new DeviceHelpWorkerTransition(state_CheckHasDiagnostics, "devicehelp.worker.event.has_diagnostic_steps", state_RunDiagnostics);
        DeviceHelpWorkerTransition tx_notHasDiagnostics = new DeviceHelpWorkerTransition(state_CheckHasDiagnostics, "devicehelp.worker.event.no_diagnostic_steps", state_DetermineAfterFix);
        DeviceHelpWorkerTransition tx_doneRunningDiagnostics = new DeviceHelpWorkerTransition(state_RunDiagnostics, "devicehelp.worker.event.fixes.completed", state_DetermineAfterFix);
        // DetermineAfterFix leaves on one of four events: is_online, wait_for_online,
        // show_solutions (ends as not fixed) or none (goes to VerifyIfFixed).
        DeviceHelpWorkerTransition tx_afterFixIsOnline = new DeviceHelpWorkerTransition(state_DetermineAfterFix, "devicehelp.worker.event.after_fix.is_online", state_checkIfOnline);
        DeviceHelpWorkerTransition tx_afterFixWaitForOnline = new DeviceHelpWorkerTransition(state_DetermineAfterFix, "devicehelp.worker.event.after_fix.wait_for_online", state_WaitForOnline);
        // Show-solutions ends the run with the not-fixed outcome and performs no further check.
        DeviceHelpWorkerTransition tx_afterFixShowSolutions = new DeviceHelpWorkerTransition(
                state_DetermineAfterFix,
                "devicehelp.worker.event.after_fix.show_solutions",
                Arrays.asList(
                    sendIssueNotFixed,
                    sendWorkerCompleted,
                    stopStateMachine),
                state_Idle);
        DeviceHelpWorkerTransition tx_afterFixNone = new DeviceHelpWorkerTransition(
                state_DetermineAfterFix,
                "devicehelp.worker.event.after_fix.none",
                state_VerifyIsFixed);
        // issue_fixed is raised from two states and issue_not_fixed from three. Each pair of
        // source state and event name appears in exactly one transition, so the same name leads to
        // different transitions depending on the current state.
        DeviceHelpWorkerTransition tx_isOnlineIssueFixed = new DeviceHelpWorkerTransition(
                state_checkIfOnline,
                "devicehelp.worker.event.issue_fixed",
                Arrays.asList(
                    sendIssueFixed,
                    sendWorkerCompleted,
                    stopStateMachine),
                state_Idle);
        DeviceHelpWorkerTransition tx_isOnlineIssueNotFixed = new DeviceHelpWorkerTransition(
                state_checkIfOnline,
                "devicehelp.worker.event.issue_not_fixed",
                Arrays.asList(
                    sendIssueNotFixed,
                    sendWorkerCompleted,
                    stopStateMachine),
                state_Idle);
        // RunAfterFixWaitForOnline can end in three ways: issue_not_fixed, network.event.active or
        // timeout.
        DeviceHelpWorkerTransition tx_waitForOnlineIssueNotFixed = new DeviceHelpWorkerTransition(
                state_WaitForOnline,
                "devicehelp.worker.event.issue_not_fixed",
                Arrays.asList(
                    sendIssueNotFixed,
                    sendWorkerCompleted,
                    stopStateMachine),
                state_Idle);
        // network.event.active is one of the two names in wantedExternalEvents. On arrival the
        // wait timer is stopped first, then the fixed outcome is sent.
        DeviceHelpWorkerTransition tx_networkActiveEventWithVoice = new DeviceHelpWorkerTransition(
                state_WaitForOnline,
                "network.event.active",
                Arrays.asList(
                    stopWaitForNetworkTimer,
                    sendIssueFixed,
                    sendWorkerCompleted,
                    stopStateMachine),
                state_Idle);
        // The timeout path stops listening for the network and then stops the timer, both before
        // it reports not fixed.
        DeviceHelpWorkerTransition tx_timeoutEvent = new DeviceHelpWorkerTransition(
                state_WaitForOnline,
                "devicehelp.worker.event.timeout",
                Arrays.asList(
                    stopListeningForNetworkOnline,
                    stopWaitForNetworkTimer,
                    sendIssueNotFixed,
                    sendWorkerCompleted,
                    stopStateMachine),
                state_Idle);
        // VerifyIfFixed, reached when no after-fix step was chosen, ends with either the fixed or
        // the not-fixed outcome.
        DeviceHelpWorkerTransition tx_finalVerifyIssueFixed = new DeviceHelpWorkerTransition(
                state_VerifyIsFixed,
                "devicehelp.worker.event.issue_fixed",
                Arrays.asList(
                    sendIssueFixed,
                    sendWorkerCompleted,
                    stopStateMachine),
                state_Idle);
        DeviceHelpWorkerTransition tx_finalVerifyIssueNotFixed = new DeviceHelpWorkerTransition(
                state_VerifyIsFixed,
                "devicehelp.worker.event.issue_not_fixed",
                Arrays.asList(
                    sendIssueNotFixed,
                    sendWorkerCompleted,
                    stopStateMachine),
                state_Idle);

        // All transitions go into a HashSet, so the order of this list carries no meaning. A new
        // transition must be built above and also listed here, or the builder never receives it.
        Set<DeviceHelpWorkerTransition> transitions = new HashSet<>(Arrays.asList(
                tx_beginStateMachine,
                tx_hasBeforeFix,
                tx_noBeforeFix,
                tx_moreBeforeFix,
                tx_noMoreBeforeFix,
                tx_beforeFixSuccess,
                tx_beforeFixFailed,
                tx_hasDiagnostics,
                tx_notHasDiagnostics,
                tx_doneRunningDiagnostics,
                tx_afterFixIsOnline,
                tx_afterFixWaitForOnline,
                tx_afterFixShowSolutions,
                tx_afterFixNone,
                tx_isOnlineIssueFixed,
                tx_isOnlineIssueNotFixed,
                tx_waitForOnlineIssueNotFixed,
                tx_networkActiveEventWithVoice,
                tx_timeoutEvent,
                tx_finalVerifyIssueFixed,
                tx_finalVerifyIssueNotFixed));

        // The network-active signal and the timeout are the event names this machine asks to
        // receive from outside. In this graph both are handled only by RunAfterFixWaitForOnline.
        HashSet<String> wantedExternalEvents = new HashSet<>(Arrays.asList(
                "network.event.active",
                "devicehelp.worker.event.timeout"));

        // No event is marked sticky; the empty set is still passed to the builder.
        Set<String> stickyEvents = new HashSet<>();

        // The anonymous TypeToken subclass keeps the full generic type of the restore bundle,
        // which erasure would drop, so Gson can target both the context and the state type
        // parameters.
        Type restoreType = new TypeToken<StateMachine.RestoreBundle<DeviceHelpWorkerStateMachineContext, DeviceHelpWorkerState>>(){}.getType();

        // The initial state is Idle, whose only outgoing transition is the begin event.
        return getDefinitionBuilder()
                .setName("DeviceHelpWorker")
                .setStateMachineContext(context)
                .setTransitions(transitions)
                .setInitialState(state_Idle)
                .setWantedExternalEventNames(wantedExternalEvents)
                .setStickyEventNames(stickyEvents)
                .setRestoreBundleType(restoreType)
                .build();
    }

    @Override
    public void handleUncaughtException(RuntimeException e){
        // Runtime exceptions are only logged here and nothing is rethrown.
        TmoLog.e(e);
    }

    @Override
    public void onStop(){
        // The base stop logic runs first, while the context still holds issueId.
        super.onStop();

        // The row is looked up and deleted before the context is cleared below, because issueId is
        // its only key and is set to null afterwards.
        if(stateMachineContext != null &&
                !Strings.isNullOrEmpty(stateMachineContext.issueId)){
            DeviceHelpWorker roomWorkerState = DeviceHelpDatabase.get().getDeviceHelpWorkerDao().get(stateMachineContext.issueId);

            // A missing row is only logged, for example when nothing was saved for this issue.
            if (roomWorkerState != null) {
                DeviceHelpDatabase.get().getDeviceHelpWorkerDao().delete(roomWorkerState);
                TmoLog.d("<DeviceHelpWorker> deleted %s worker state machine from DB.", stateMachineContext.issueId);
            } else {
                TmoLog.d("<DeviceHelpWorker> not found in DB. %s", stateMachineContext.issueId);
            }
        } else if (stateMachineContext != null) {
            TmoLog.d("<DeviceHelpWorker> issue ID is null. Nothing to delete from DB.");
        }

        // Resets every run-specific field: the before-fix index goes back to 0 and the object
        // references are dropped.
        if(stateMachineContext != null){
            stateMachineContext.currentBeforeFixTest = 0;
            stateMachineContext.afterFix = null;
            stateMachineContext.issueId = null;
            stateMachineContext.issue = null;
            stateMachineContext.runnableTimer = null;
            stateMachineContext.deviceHelpDiagnostics = null;
            stateMachineContext.beforeFixTests = null;

            // The maps are emptied, not replaced, so the same instances are kept; each is checked
            // for null first.
            if (stateMachineContext.autoFixResults != null) {
                stateMachineContext.autoFixResults.clear();
            }

            if (stateMachineContext.fixesAppliedStringKeys != null) {
                stateMachineContext.fixesAppliedStringKeys.clear();
            }
        }

        TmoLog.i("<DeviceHelpWorker> state machine stopped.");
    }

    /**
     * Returns the saved JSON for the context's issue, or null when the context is null, issueId is
     * null or empty, or no row exists for that issueId.
     */
    @Override
    public String loadJson(DeviceHelpWorkerStateMachineContext stateMachineContext) {
        String savedState = null;
        if(stateMachineContext != null &&
           !Strings.isNullOrEmpty(stateMachineContext.issueId)) {
            DeviceHelpWorker roomWorkerState = DeviceHelpDatabase.get().getDeviceHelpWorkerDao().get(stateMachineContext.issueId);
            if (roomWorkerState != null) {
                // Only the serialized machine string is taken from the row.
                savedState = roomWorkerState.getStateMachine();
                TmoLog.d("<DeviceHelpWorker> Loaded state machine: %s", savedState);
            } else {
                TmoLog.d("<DeviceHelpWorker> No saved state for issueId: %s", stateMachineContext.issueId);
            }
        } else {
            if(stateMachineContext == null){
                TmoLog.d("<DeviceHelpWorker> null stateMachineContext");
            } else {
                TmoLog.d("<DeviceHelpWorker> stateMachineContext issueId is empty or null");
            }
        }

        return savedState;
    }

    /**
     * Writes a row holding issueId and the JSON. With a null context nothing is written and only a
     * log line is left.
     */
    @Override
    public void saveJson(DeviceHelpWorkerStateMachineContext stateMachineContext, String json) {
        if (stateMachineContext != null) {
            // Nothing is read first: each call builds a fresh row object and hands it to insert.
            DeviceHelpWorker roomWorkerState = new DeviceHelpWorker();
            roomWorkerState.setIssueId(stateMachineContext.issueId);
            roomWorkerState.setStateMachine(json);
            DeviceHelpDatabase.get().getDeviceHelpWorkerDao().insert(roomWorkerState);
        } else {
            TmoLog.d("<DeviceHelpWorker> stateMachineContext null");
        }
    }
}
