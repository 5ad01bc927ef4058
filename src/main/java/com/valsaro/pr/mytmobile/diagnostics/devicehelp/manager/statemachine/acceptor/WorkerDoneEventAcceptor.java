/*
 * Accepts a worker-completed event published by a device-help worker state machine when its issue
 * id is non-empty, and makes that id the current issue in the manager's context.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.acceptor;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerEventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.BusEventsDeviceHelpWorker;

public final class WorkerDoneEventAcceptor implements DeviceHelpManagerEventAcceptor {

    @Override
    public boolean shouldAccept(DeviceHelpManagerStateMachineContext context, BusEvent event) {
        if (context == null || event == null || !event.hasData()) {
            return false;
        }

        BusEventsDeviceHelpWorker.WorkerCompleted workerCompleted = event.getData(BusEventsDeviceHelpWorker.WorkerCompleted.class);
        if (Strings.isNullOrEmpty(workerCompleted.issueId)) {
            return false;
        }

        // The worker map is not changed here; any entry for this id stays in context.workers.
        context.issueId = workerCompleted.issueId;
        return true;
    }
}
