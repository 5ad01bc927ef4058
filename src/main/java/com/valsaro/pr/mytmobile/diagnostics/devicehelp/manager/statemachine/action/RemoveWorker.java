/*
 * Drops the entry for context.issueId from the in-memory workers map held in the state machine
 * context; stored worker rows in the database are not touched.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;

public final class RemoveWorker extends DeviceHelpManagerAction {

    @Override
    public String getName() {
        return "Removing worker";
    }

    @Override
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context) {
        if (context != null) {
            if (!Strings.isNullOrEmpty(context.issueId)) {
                // containsKey is checked first only to pick the log message, since removing an
                // absent key would leave the map unchanged anyway.
                if (context.workers.containsKey(context.issueId)) {
                    context.workers.remove(context.issueId);

                    TmoLog.d("<DeviceHelpManager> Removed worker: %s", context.issueId);
                } else {
                    TmoLog.d("<DeviceHelpManager> No worker found: %s", context.issueId);
                }
            } else {
                // A null or empty ID ends the action with this log line and leaves the map as it
                // was.
                TmoLog.d("Invalid issue ID");
            }
        } else {
            TmoLog.e("Invalid state machine context");
        }
    }
}
