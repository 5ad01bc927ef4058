/*
 * Sets up DAT handling during startup. It configures the Asdk side, initializes DatStateMachine,
 * then cancels DatRefreshJobService and removes the legacy refresh timer. It reports no event and
 * leaves the context untouched.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action;

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.asdk.Asdk;
import com.valsaro.pr.mytmobile.dat.DatRefreshJobService;
import com.valsaro.pr.mytmobile.dat.DatRefreshTimer;
import com.valsaro.pr.mytmobile.dat.DatStateMachine;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction;

public final class InitDatManagement extends StartUpAction {

    @Override
    public void action(InteractiveStateMachine machine, StartUpStateMachineContext context) {
        Asdk.configureAkaDat();

        // The state machine is initialized before the job service is cancelled and the legacy
        // timer removed.
        DatStateMachine.initialize();
        DatRefreshJobService.cancel();
        DatRefreshTimer.removeLegacy();
    }

    @Override
    public String getName() {
        return "Initialize DAT Manager";
    }
}
