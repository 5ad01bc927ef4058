/*
 * Starts one worker state machine for the issue the manager was asked to run. It first resolves
 * the context's issue id string to a DeviceHelp.Issues value. If that fails, it logs the id and
 * broadcasts an unsupported-issue event. Otherwise it builds a begin payload holding the id and
 * the issue looked up in the context's device help model. It then creates a worker seeded with
 * that id, sends it the begin event and records it in the context's workers.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.ContextInitializerDelegate;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.androidcommon.statemachine.StateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.DeviceHelp;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.BusEventsDeviceHelpWorker;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerEventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerState;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerTransition;

import org.jetbrains.annotations.NotNull;

public final class SpawnWorker extends DeviceHelpManagerAction {
    @Override
    public void action(@NotNull InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context) {
        // A null result marks an unrecognised id; the raw string in context.issueId is still what
        // every later payload and key uses.
        DeviceHelp.Issues issueId = DeviceHelp.Issues.fromString(context.issueId);
        if (issueId == null) {
            TmoLog.e("Dont know how to run: " + context.issueId);
            // Broadcast an UnsupportedIssue event
            BusEventsDeviceHelpManager.UnsupportedIssue unsupportedIssue = new BusEventsDeviceHelpManager.UnsupportedIssue();
            unsupportedIssue.issueId = context.issueId;
            // The event goes out on the manager's own machine, and no worker is created or
            // recorded for this id.
            stateMachine.broadcastEvent(new BusEvent("devicehelp.mgr.event.issue.unsupported", unsupportedIssue));
        } else {
            BusEventsDeviceHelpWorker.BeginDeviceHelp payload = new BusEventsDeviceHelpWorker.BeginDeviceHelp();
            payload.issueId = context.issueId;
            payload.issue = DeviceHelp.getIssue(context.deviceHelpModel, context.issueId);
            // The delegate copies the id into the worker's own context, reading it from the
            // payload built just above.
            ContextInitializerDelegate<DeviceHelpWorkerStateMachineContext> initializerDelegate = (context1 -> context1.issueId = payload.issueId);
            DeviceHelpWorkerStateMachine worker =
                    new DeviceHelpWorkerStateMachine(initializerDelegate, false);
            worker.reportEvent(new BusEvent("devicehelp.worker.event.begin", payload));
            // The worker is stored under the raw id string, not the resolved enum value, so later
            // lookups must use that same string.
            context.workers.put(context.issueId, worker);
        }
    }

    @Override
    public String getName() {
        return "Spawning worker";
    }
}
