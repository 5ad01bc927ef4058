/*
 * Creates a KeepAliveServiceManager and runs its init as a startup step.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action;

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.keepalive.KeepAliveServiceManager;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction;

public class InitKeepAliveManager extends StartUpAction {

    @Override
    public void action(InteractiveStateMachine machine, StartUpStateMachineContext context) {
        // The manager instance is not kept after init returns; the step reports no event.
        new KeepAliveServiceManager().init();
    }

    @Override
    public String getName() {
        return "Init KeepAlive Manager";
    }
}
