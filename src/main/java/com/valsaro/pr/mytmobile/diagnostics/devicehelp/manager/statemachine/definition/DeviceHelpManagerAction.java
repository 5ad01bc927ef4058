/*
 * Fixes the generic Action's context type to the device help manager context, so manager actions
 * such as SpawnWorker receive it in action().
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition;

import com.valsaro.pr.androidcommon.statemachine.Action;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;

public abstract class DeviceHelpManagerAction extends Action<DeviceHelpManagerStateMachineContext> {
}
