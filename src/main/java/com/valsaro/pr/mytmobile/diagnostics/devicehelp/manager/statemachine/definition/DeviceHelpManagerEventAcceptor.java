/*
 * Fixes the generic EventAcceptor's context type to the device help manager context, so acceptors
 * used as transition guards see manager state.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition;

import com.valsaro.pr.androidcommon.statemachine.EventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;

public interface DeviceHelpManagerEventAcceptor extends EventAcceptor<DeviceHelpManagerStateMachineContext> {
}
