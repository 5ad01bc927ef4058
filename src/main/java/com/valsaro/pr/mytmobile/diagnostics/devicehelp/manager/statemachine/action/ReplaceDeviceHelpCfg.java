/*
 * Device help manager state machine action that swaps the stored device help configuration for the
 * built-in defaults, but only when DeviceHelp reports that a new configuration is required.
 * Otherwise it does nothing, and in neither case does it report an event back to the machine.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.DeviceHelp;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;

public final class ReplaceDeviceHelpCfg extends DeviceHelpManagerAction {
    @Override
    public void action(InteractiveStateMachine machine, DeviceHelpManagerStateMachineContext context) {
        // When no new configuration is required, the current configuration is kept as it is.
        if (DeviceHelp.isRequiresNewConfiguration()) {
            TmoLog.w("<DeviceHelpManager> Device Help requires new configuration. Replacing \"deviceHelp\" with defaults");
            DeviceHelp.replaceCfgWithDefault();
        }
    }

    @Override
    public String getName() {
        return "Updating cfg with device help defaults";
    }
}
