/*
 * Opens the mandatory update screen using the update that MandatoryUpdateAcceptor stored in the
 * context. It then drops the context's activity reference. With a null context or no stored
 * update, nothing happens.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action;

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.model.MandatoryUpdate;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction;
import com.valsaro.pr.mytmobile.update.MandatoryUpdateActivity;

public final class ShowMandatoryUpdatePage extends StartUpAction {

    @Override
    public void action(InteractiveStateMachine machine, StartUpStateMachineContext context) {
        if (context != null) {
            MandatoryUpdate mandatoryUpdate = context.mandatoryUpdate;
            if (mandatoryUpdate != null) {
                MandatoryUpdateActivity.startSelfAndCloseParentActivity(context.activity, mandatoryUpdate);
                // Cleared only after the screen starts, so the context no longer holds the parent
                // activity that startSelfAndCloseParentActivity was given to close.
                context.activity = null;
            }
        }
    }

    @Override
    public String getName() {
        return "Displaying mandatory update page";
    }
}
