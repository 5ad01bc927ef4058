/*
 * Runs the device help feature as a table of states and event-keyed transitions that definition()
 * builds. Startup goes from IDLE through the build-type check, an optional wait for configuration
 * in debug builds, the update check, the script load, pruning of recent issues and the enabled
 * check. It ends in SERVICING_ISSUES or NOT_SERVICING_ISSUES, and a config-ready event from either
 * state sends the machine back to the update check. While servicing, issue selection and worker or
 * solution events loop back to the same state and run their action lists. initialize() creates one
 * static instance, and handleUncaughtException only logs.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.StateMachine;
import com.valsaro.pr.androidcommon.statemachine.StateMachineDefinition;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.acceptor.FixInProgressEventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.acceptor.IssueFixedEventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.acceptor.IssueNotFixedEventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.acceptor.IssueSelectedEventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.acceptor.NoIssueFoundEventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.acceptor.OnCreateErrorActivityAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.acceptor.RecentIssueSelectedEventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.acceptor.SolutionDidNotWorkEventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.acceptor.SolutionDidWorkEventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.acceptor.WorkerDoneEventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.CheckIfDebug;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.CheckIfEnabled;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.HasRecentIssues;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.HasSavedScript;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.IsUpdateRequired;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.LoadDefaultScript;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.LoadSavedScript;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.RemoveExpired;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.RemoveRecent;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.RemoveRecents;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.RemoveWorker;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.RemoveWorkers;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.SaveFixInProgress;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.SaveIssueNotFixed;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.SaveSolutionDidNotWork;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.SaveToRecents;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.SendCurrentWorkerState;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.SendIssueFixInProgress;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.SendIssueFixed;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.SendIssueNotFixed;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.SendIssueNotFound;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.ShowFeatureNotEnabled;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.ShowIssues;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action.SpawnWorker;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerEventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerState;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerTransition;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * State machine which drives the Device Help Manager: it accepts bus events and takes action based on the
 * current {@link DeviceHelpManagerState}.
 */
public final class DeviceHelpManagerStateMachine
        extends StateMachine<DeviceHelpManagerStateMachineContext,
        DeviceHelpManagerEventAcceptor,
        DeviceHelpManagerAction,
        DeviceHelpManagerState,
        DeviceHelpManagerTransition> {
    /**
     * Holds the single machine made by initialize(); it is null until the first call, and nothing
     * in this class clears it.
     */
    public static DeviceHelpManagerStateMachine instance;

    //region: StateMachine Identification
    public static final String MACHINE_NAME = "DeviceHelpManager";
    //endregion

    /**
     * If the singleton instance has not been created, the default constructor will be invoked.  Otherwise, this method sends
     * an "already initialized" event to anyone who is listening.
     */
    public static void initialize() {
        // The first call builds the machine. Later calls do not build a second machine with its
        // own context and states: they only make the existing instance broadcast that it is
        // initialized.
        if (instance == null) {
            TmoLog.d("Initializing Device Help State Machine.");
            instance = new DeviceHelpManagerStateMachine();
        } else {
            instance.broadcastInitialized();
        }
    }

    /**
     * @return The definition for the Device Help Manager: its states, transitions, wanted and sticky events
     */
    @Override
    public StateMachineDefinition<DeviceHelpManagerStateMachineContext,
            DeviceHelpManagerEventAcceptor,
            DeviceHelpManagerAction,
            DeviceHelpManagerState,
            DeviceHelpManagerTransition> definition() {

        // A fresh context is made on each definition() call and handed to the builder, so anything
        // the actions keep in it belongs to this machine's definition.
        DeviceHelpManagerStateMachineContext context = new DeviceHelpManagerStateMachineContext();

        // Each action is made once and the same object is reused by every transition or state that
        // names it. For example, removeExpired runs on HAS_RECENT_ISSUES and on both
        // ISSUES_REQUESTED transitions, and removeRecent runs on ISSUE_SELECTED, on the worker
        // fixed and no-issue events, and on the did-work event.
        CheckIfDebug              checkIfDebug              = new CheckIfDebug();
        CheckIfEnabled            checkIfEnabled            = new CheckIfEnabled();
        HasRecentIssues           hasRecentIssues           = new HasRecentIssues();
        HasSavedScript            hasSavedScript            = new HasSavedScript();
        IsUpdateRequired          isUpdateRequired          = new IsUpdateRequired();
        LoadDefaultScript         loadDefaultScript         = new LoadDefaultScript();
        LoadSavedScript           loadSavedScript           = new LoadSavedScript();
        RemoveExpired             removeExpired             = new RemoveExpired();
        RemoveRecent              removeRecent              = new RemoveRecent();
        RemoveRecents             removeRecents             = new RemoveRecents();
        RemoveWorker              removeWorker              = new RemoveWorker();
        RemoveWorkers             removeWorkers             = new RemoveWorkers();
        SaveFixInProgress         saveFixInProgress         = new SaveFixInProgress();
        SaveIssueNotFixed         saveIssueNotFixed         = new SaveIssueNotFixed();
        SaveSolutionDidNotWork    saveSolutionDidNotWork    = new SaveSolutionDidNotWork();
        SaveToRecents             saveToRecents             = new SaveToRecents();
        SendCurrentWorkerState    sendCurrentWorkerState    = new SendCurrentWorkerState();
        SendIssueFixed            sendIssueFixed            = new SendIssueFixed();
        SendIssueFixInProgress    sendIssueFixInProgress    = new SendIssueFixInProgress();
        SendIssueNotFixed         sendIssueNotFixed         = new SendIssueNotFixed();
        SendIssueNotFound         sendIssueNotFound         = new SendIssueNotFound();
        ShowFeatureNotEnabled     showFeatureNotEnabled     = new ShowFeatureNotEnabled();
        ShowIssues                showIssues                = new ShowIssues();
        SpawnWorker               spawnWorker               = new SpawnWorker();

        // A state built with an action is left only through events named for that action's
        // outcomes. For example, CHECK_IF_UPDATE_REQ with isUpdateRequired goes on to
        // LOADING_SCRIPT on either UPDATE_REQUIRED or UPDATE_NOT_REQUIRED, but only
        // UPDATE_REQUIRED first runs removeRecents and then removeWorkers.
        DeviceHelpManagerState AUDIT_RECENT_ISSUES   = new DeviceHelpManagerState("AUDIT_RECENT_ISSUES", hasRecentIssues);
        DeviceHelpManagerState CHECK_IF_UPDATE_REQ   = new DeviceHelpManagerState("CHECK_IF_UPDATE_REQUIRED", isUpdateRequired);
        // IDLE is the initial state given to the builder. Its checkIfDebug outcome chooses the
        // path: IS_DEBUG waits in PEND_CONFIG_READY, while IS_RELEASE skips that wait and goes
        // straight to CHECK_IF_UPDATE_REQ.
        DeviceHelpManagerState IDLE                  = new DeviceHelpManagerState("IDLE", checkIfDebug);
        // LOADING_SCRIPT loops to itself on HAS_SAVED_SCRIPT (running loadSavedScript) or
        // NO_SAVED_SCRIPT (running loadDefaultScript). It stays here until SCRIPT_LOADED leads to
        // AUDIT_RECENT_ISSUES or FAILED_TO_LOAD_SCRIPT leads to NOT_SERVICING_ISSUES.
        DeviceHelpManagerState LOADING_SCRIPT        = new DeviceHelpManagerState("LOADING_SCRIPT", hasSavedScript);
        // This state and the next two have no action of their own, so they move only on events
        // from outside. Here ISSUES_REQUESTED runs removeExpired and then showFeatureNotEnabled
        // and stays put, and startup.event.update.config_ready rechecks from CHECK_IF_UPDATE_REQ.
        DeviceHelpManagerState NOT_SERVICING_ISSUES  = new DeviceHelpManagerState("NOT_SERVICING_ISSUES");
        // This state is reached only on debug builds. It goes on to CHECK_IF_UPDATE_REQ on
        // startup.event.update.config_ready, or on activity.event.on_create when
        // onCreateErrorActivityAcceptor is attached to that transition.
        DeviceHelpManagerState PEND_CONFIG_READY     = new DeviceHelpManagerState("PEND_CONFIG_READY");
        // Every SERVICING_ISSUES transition loops back to itself except
        // startup.event.update.config_ready, which reruns the update check, script load, audit and
        // enabled check.
        DeviceHelpManagerState SERVICING_ISSUES      = new DeviceHelpManagerState("SERVICING_ISSUES");
        DeviceHelpManagerState VERIFY_IS_ENABLED     = new DeviceHelpManagerState("VERIFY_IS_ENABLED", checkIfEnabled);

        // Acceptors sit between the event name and the actions in a transition. Each one is
        // attached to exactly one transition, the one for the event it is named after;
        // onCreateErrorActivityAcceptor, for example, appears only on PEND_CONFIG_READY's
        // activity.event.on_create transition.
        OnCreateErrorActivityAcceptor   onCreateErrorActivityAcceptor   = new OnCreateErrorActivityAcceptor();
        FixInProgressEventAcceptor      fixInProgressEventAcceptor      = new FixInProgressEventAcceptor();
        IssueFixedEventAcceptor         issueFixedEventAcceptor         = new IssueFixedEventAcceptor();
        IssueNotFixedEventAcceptor      issueNotFixedEventAcceptor      = new IssueNotFixedEventAcceptor();
        IssueSelectedEventAcceptor      issueSelectedEventAcceptor      = new IssueSelectedEventAcceptor();
        NoIssueFoundEventAcceptor       noIssueFoundEventAcceptor       = new NoIssueFoundEventAcceptor();
        RecentIssueSelectedEventAcceptor recentIssueSelectedEventAcceptor = new RecentIssueSelectedEventAcceptor();
        SolutionDidNotWorkEventAcceptor solutionDidNotWorkEventAcceptor = new SolutionDidNotWorkEventAcceptor();
        SolutionDidWorkEventAcceptor    solutionDidWorkEventAcceptor    = new SolutionDidWorkEventAcceptor();
        WorkerDoneEventAcceptor         workerDoneEventAcceptor         = new WorkerDoneEventAcceptor();

        // The transitions go into a HashSet, so the order of this list has no meaning. Actions
        // inside a transition are given as ordered lists, though: on ISSUE_SELECTED, removeRecent
        // comes before spawnWorker and saveToRecents, and on UPDATE_REQUIRED, removeRecents comes
        // before removeWorkers. A state plus event pair should appear once; SERVICING_ISSUES, for
        // instance, has exactly one transition per event.
        Set<DeviceHelpManagerTransition> deviceHelpManagerTransitions = new HashSet<>(Arrays.asList(
                // Build Type Determination
                new DeviceHelpManagerTransition(IDLE,
                                                BusEventsDeviceHelpManager.IS_DEBUG,
                                                PEND_CONFIG_READY),
                new DeviceHelpManagerTransition(IDLE,
                                                BusEventsDeviceHelpManager.IS_RELEASE,
                                                CHECK_IF_UPDATE_REQ),
                // Wait for Configuration Update
                new DeviceHelpManagerTransition(PEND_CONFIG_READY,
                                                "startup.event.update.config_ready",
                                                CHECK_IF_UPDATE_REQ),
                new DeviceHelpManagerTransition(PEND_CONFIG_READY,
                                                "activity.event.on_create",
                                                onCreateErrorActivityAcceptor,
                                                CHECK_IF_UPDATE_REQ),
                // Check if an Update is Required
                new DeviceHelpManagerTransition(CHECK_IF_UPDATE_REQ,
                                                BusEventsDeviceHelpManager.UPDATE_REQUIRED,
                                                Arrays.asList(removeRecents, removeWorkers),
                                                LOADING_SCRIPT),
                new DeviceHelpManagerTransition(CHECK_IF_UPDATE_REQ,
                                                BusEventsDeviceHelpManager.UPDATE_NOT_REQUIRED,
                                                LOADING_SCRIPT),
                // Load Device Help Script
                new DeviceHelpManagerTransition(LOADING_SCRIPT,
                                                BusEventsDeviceHelpManager.HAS_SAVED_SCRIPT,
                                                loadSavedScript,
                                                LOADING_SCRIPT),
                new DeviceHelpManagerTransition(LOADING_SCRIPT,
                                                BusEventsDeviceHelpManager.NO_SAVED_SCRIPT,
                                                loadDefaultScript,
                                                LOADING_SCRIPT),
                new DeviceHelpManagerTransition(LOADING_SCRIPT,
                                                BusEventsDeviceHelpManager.SCRIPT_LOADED,
                                                AUDIT_RECENT_ISSUES),
                new DeviceHelpManagerTransition(LOADING_SCRIPT,
                                                BusEventsDeviceHelpManager.FAILED_TO_LOAD_SCRIPT,
                                                NOT_SERVICING_ISSUES),
                // Maintenance -- Remove expired recent issues
                new DeviceHelpManagerTransition(AUDIT_RECENT_ISSUES,
                                                BusEventsDeviceHelpManager.NO_RECENT_ISSUES,
                                                VERIFY_IS_ENABLED),
                new DeviceHelpManagerTransition(AUDIT_RECENT_ISSUES,
                                                BusEventsDeviceHelpManager.HAS_RECENT_ISSUES,
                                                removeExpired,
                                                VERIFY_IS_ENABLED),
                // Verify Device Help is Enabled
                new DeviceHelpManagerTransition(VERIFY_IS_ENABLED,
                                                BusEventsDeviceHelpManager.IS_ENABLED,
                                                SERVICING_ISSUES),
                new DeviceHelpManagerTransition(VERIFY_IS_ENABLED,
                                                BusEventsDeviceHelpManager.IS_NOT_ENABLED,
                                                NOT_SERVICING_ISSUES),
                // Not Servicing Issues -- Device Help is Disabled
                new DeviceHelpManagerTransition(NOT_SERVICING_ISSUES,
                                                BusEventsDeviceHelpManager.ISSUES_REQUESTED,
                                                Arrays.asList(removeExpired, showFeatureNotEnabled),
                                                NOT_SERVICING_ISSUES),
                new DeviceHelpManagerTransition(NOT_SERVICING_ISSUES,
                                                "startup.event.update.config_ready",
                                                CHECK_IF_UPDATE_REQ),
                // Servicing Issues -- Device Help is Enabled
                new DeviceHelpManagerTransition(SERVICING_ISSUES,
                                                BusEventsDeviceHelpManager.ISSUES_REQUESTED,
                                                Arrays.asList(removeExpired, showIssues),
                                                SERVICING_ISSUES),
                // Issue, Recent, Fix, No Fix, No Problem Found, Solution, and/or Worker Done was Detected
                new DeviceHelpManagerTransition(SERVICING_ISSUES,
                                                BusEventsDeviceHelpManager.ISSUE_SELECTED,
                                                issueSelectedEventAcceptor,
                                                Arrays.asList(removeRecent, spawnWorker, saveToRecents),
                                                SERVICING_ISSUES),
                new DeviceHelpManagerTransition(SERVICING_ISSUES,
                                                BusEventsDeviceHelpManager.RECENT_ISSUE_SELECTED,
                                                recentIssueSelectedEventAcceptor,
                                                sendCurrentWorkerState,
                                                SERVICING_ISSUES),
                new DeviceHelpManagerTransition(SERVICING_ISSUES,
                                                "devicehelp.worker.event.issue.fix.in_progress",
                                                fixInProgressEventAcceptor,
                                                Arrays.asList(saveFixInProgress, sendIssueFixInProgress),
                                                SERVICING_ISSUES),
                new DeviceHelpManagerTransition(SERVICING_ISSUES,
                                                "devicehelp.worker.event.issue.fixed",
                                                issueFixedEventAcceptor,
                                                Arrays.asList(removeRecent, sendIssueFixed),
                                                SERVICING_ISSUES),
                new DeviceHelpManagerTransition(SERVICING_ISSUES,
                                                "devicehelp.worker.event.issue.not_fixed",
                                                issueNotFixedEventAcceptor,
                                                Arrays.asList(saveIssueNotFixed, sendIssueNotFixed),
                                                SERVICING_ISSUES),
                new DeviceHelpManagerTransition(SERVICING_ISSUES,
                                                "devicehelp.worker.event.no_issue",
                                                noIssueFoundEventAcceptor,
                                                Arrays.asList(removeRecent, sendIssueNotFound),
                                                SERVICING_ISSUES),
                new DeviceHelpManagerTransition(SERVICING_ISSUES,
                                                "devicehelp.worker.event.worker_completed",
                                                workerDoneEventAcceptor,
                                                removeWorker,
                                                SERVICING_ISSUES),
                new DeviceHelpManagerTransition(SERVICING_ISSUES,
                                                "event.solution.did_not_work",
                                                solutionDidNotWorkEventAcceptor,
                                                saveSolutionDidNotWork,
                                                SERVICING_ISSUES),
                new DeviceHelpManagerTransition(SERVICING_ISSUES,
                                                "event.solution.did_work",
                                                solutionDidWorkEventAcceptor,
                                                removeRecent,
                                                SERVICING_ISSUES),
                new DeviceHelpManagerTransition(SERVICING_ISSUES,
                                                "startup.event.update.config_ready",
                                                CHECK_IF_UPDATE_REQ)
        ));

        // This list holds 12 names. It covers every transition trigger except the outcome events
        // of the states' own actions (IS_DEBUG, IS_RELEASE, UPDATE_REQUIRED, UPDATE_NOT_REQUIRED,
        // HAS_SAVED_SCRIPT, NO_SAVED_SCRIPT, SCRIPT_LOADED, FAILED_TO_LOAD_SCRIPT,
        // HAS_RECENT_ISSUES, NO_RECENT_ISSUES, IS_ENABLED, IS_NOT_ENABLED). A new trigger posted
        // from outside the machine belongs both here and in the transition set.
        List<String> wantedEventNames = Arrays.asList("activity.event.on_create",
                                                      "devicehelp.worker.event.issue.fix.in_progress",
                                                      "devicehelp.worker.event.issue.fixed",
                                                      "devicehelp.worker.event.issue.not_fixed",
                                                      BusEventsDeviceHelpManager.ISSUE_SELECTED,
                                                      BusEventsDeviceHelpManager.ISSUES_REQUESTED,
                                                      "devicehelp.worker.event.no_issue",
                                                      BusEventsDeviceHelpManager.RECENT_ISSUE_SELECTED,
                                                      "startup.event.update.config_ready",
                                                      "event.solution.did_not_work",
                                                      "event.solution.did_work",
                                                      "devicehelp.worker.event.worker_completed");
        // The list has no duplicates today, so converting it to a set keeps all 12 names.
        Set<String>  wantedExternalEventNames = new HashSet<>(wantedEventNames);

        // Only these two names are sticky. Both are triggers only in the states where startup
        // ends: ISSUE_SELECTED only in SERVICING_ISSUES, and ISSUES_REQUESTED in SERVICING_ISSUES
        // and NOT_SERVICING_ISSUES.
        List<String> stickyEventNameSet = Arrays.asList(BusEventsDeviceHelpManager.ISSUE_SELECTED,
                                                        BusEventsDeviceHelpManager.ISSUES_REQUESTED);
        Set<String> stickyEventNames = new HashSet<>(stickyEventNameSet);

        // The builder combines the name, the context, the transition set, IDLE as the initial
        // state and the two event-name sets. Both the validation flag and the PlantUML logging
        // flag are passed as false.
        return getDefinitionBuilder()
                .setName(MACHINE_NAME)
                .setStateMachineContext(context)
                .setTransitions(deviceHelpManagerTransitions)
                .setInitialState(IDLE)
                .setWantedExternalEventNames(wantedExternalEventNames)
                .setStickyEventNames(stickyEventNames)
                .setShouldValidate(false)
                .setShouldLogPlantUml(false)
                .build();
    }

    /**
     * Runtime exceptions passed in from the base machine are written to the error log and go no
     * further in this method.
     */
    @Override
    public void handleUncaughtException(RuntimeException exception) {
        TmoLog.e(exception);
    }
}
