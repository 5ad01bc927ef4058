/*
 * Fixes the generic state machine action base to the device help worker context, for that
 * machine's actions.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition;

import com.valsaro.pr.androidcommon.statemachine.Action;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;

public abstract class DeviceHelpWorkerAction
        extends Action<DeviceHelpWorkerStateMachineContext> {

}
