/*
 * Manager state type that fixes both the context and action types of the generic State, passing
 * its name and optional entry action to the base class.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition;

import com.valsaro.pr.androidcommon.statemachine.State;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;

public final class DeviceHelpManagerState extends State<DeviceHelpManagerStateMachineContext, DeviceHelpManagerAction> {
    public DeviceHelpManagerState(String name, DeviceHelpManagerAction entryAction) {
        super(name, entryAction);
    }

    /**
     * Name-only form: no entry action is handed to the base State.
     */
    public DeviceHelpManagerState(String name) {
        super(name);
    }
}
