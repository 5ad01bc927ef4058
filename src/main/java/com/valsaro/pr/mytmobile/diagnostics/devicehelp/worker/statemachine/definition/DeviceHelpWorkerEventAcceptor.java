/*
 * Fixes the generic event acceptor to the device help worker context, which its transitions use to
 * decide whether to fire.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition;

import com.valsaro.pr.androidcommon.statemachine.EventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;

public interface DeviceHelpWorkerEventAcceptor
        extends EventAcceptor<DeviceHelpWorkerStateMachineContext> {

}
