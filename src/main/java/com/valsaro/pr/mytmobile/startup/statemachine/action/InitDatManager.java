/*
 * Startup step that asks the shared DAT manager from AppInstances to register its listeners. It
 * reports no event of its own.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action;

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction;

/**
 * <code>StartUpAction</code> that registers the listeners of the DAT manager.
 */

public final class InitDatManager extends StartUpAction {

    @Override
    public void action(final InteractiveStateMachine origin, final StartUpStateMachineContext context) {
        // Neither origin nor context is used, so the step depends only on the instance that
        // AppInstances returns.
        AppInstances.datManager().registerListeners();
    }

    @Override
    public String getName() {
        return "Initialize DAT Manager";
    }
}
