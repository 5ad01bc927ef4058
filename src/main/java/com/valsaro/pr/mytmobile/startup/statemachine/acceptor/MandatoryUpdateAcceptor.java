/*
 * Copies the mandatory-update data carried by an accepted event into the startup context, where
 * ShowMandatoryUpdatePage later reads it.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.acceptor;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpEventAcceptor;
import com.valsaro.pr.mytmobile.update.BusEventsMandatoryUpdate;

public class MandatoryUpdateAcceptor implements StartUpEventAcceptor {

    @Override
    public boolean shouldAccept(StartUpStateMachineContext context, BusEvent event) {
        // A null context, a null event or an event without data is rejected with false and leaves
        // the context unchanged.
        if (context != null && event != null && event.hasData()) {
            BusEventsMandatoryUpdate.Data data = event.getData(BusEventsMandatoryUpdate.Data.class);
            context.mandatoryUpdate = data.mandatoryUpdate;
            return true;
        }
        return false;
    }
}
