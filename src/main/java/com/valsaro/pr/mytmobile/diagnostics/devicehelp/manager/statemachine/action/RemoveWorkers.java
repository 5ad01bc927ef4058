/*
 * Deletes every stored device help worker row through the worker DAO. Unlike the single-issue
 * worker removal, it leaves the in-memory workers map in the context as it is.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.db.DeviceHelpDatabase;
import com.valsaro.pr.mytmobile.diagnostics.db.DeviceHelpWorkerDao;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;

public final class RemoveWorkers extends DeviceHelpManagerAction {

    @Override
    public String getName() {
        return "Removing workers";
    }

    @Override
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context) {
        // Only a null stateMachine skips the delete, and context is never read, so it may be null
        // here. No event is reported.
        if (stateMachine != null) {
            DeviceHelpWorkerDao workerDao = DeviceHelpDatabase.get().getDeviceHelpWorkerDao();
            if (workerDao != null) {
                workerDao.deleteAll();
            } else {
                TmoLog.w("<DeviceHelpManager> null DAO");
            }
        } else {
            TmoLog.w("<DeviceHelpManager> NULL state machine context.");
        }
    }
}
