/*
 * Broadcasts one of two CCPA events, chosen by whether CcpaServiceManager is already initialized.
 * Either way the flow gets an event to continue on: a do-not-sell request when the manager is
 * ready, otherwise an immediate success.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.ccpa.statemachine.CcpaServiceManager;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction;

public final class CheckCcpaManagerInitialization extends StartUpAction {

    @Override
    public void action(InteractiveStateMachine machine, StartUpStateMachineContext context) {
        // Only the initialized check decides the path; the machine and context are not read.
        if (CcpaServiceManager.isInitialized()) {
            machine.broadcastEvent(new BusEvent("ccpa.get_do_not_sell_requested"));
        } else {
            // Just report the initial successful state, so that the process machine continues its path.
            machine.broadcastEvent(new BusEvent("ccpa.get_do_not_sell_succeeded"));
        }

    }

    @Override
    public String getName() {
        return "Checking if ccpaServiceManager was initialized earlier on during the startup flow.";
    }
}
