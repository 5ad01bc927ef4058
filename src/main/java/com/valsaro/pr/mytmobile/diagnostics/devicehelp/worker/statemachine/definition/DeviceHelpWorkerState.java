package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition;

import com.valsaro.pr.androidcommon.statemachine.State;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;

/**
 * Final state type for the device help worker machine. Its two constructors differ only in whether
 * entering the state runs an action.
 */
public final class DeviceHelpWorkerState
        extends State<DeviceHelpWorkerStateMachineContext, DeviceHelpWorkerAction> {

    /**
     * Constructor specifying a state with an associated action.
     *
     * @param name   of the state
     * @param action to associate with the state
     */
    public DeviceHelpWorkerState(final String name, final DeviceHelpWorkerAction action) {
        super(name, action);
    }

    /**
     * Constructor specifying a state without an associated action.
     *
     * @param name of the state
     */
    public DeviceHelpWorkerState(final String name) {
        super(name);
    }

}
