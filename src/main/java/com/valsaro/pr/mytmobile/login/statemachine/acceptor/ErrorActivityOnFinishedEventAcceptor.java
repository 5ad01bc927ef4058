/*
 * Accepts a login state machine event only when its lifecycle data names ErrorActivity, comparing
 * simple class names without regard to case. On acceptance it also stores the event's activity in
 * the context.
 */
package com.valsaro.pr.mytmobile.login.statemachine.acceptor;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.mytmobile.common.activity.BusEventsActivityLifecycle;
import com.valsaro.pr.mytmobile.error.network.ErrorActivity;
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext;
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerEventAcceptor;

public class ErrorActivityOnFinishedEventAcceptor implements LoginManagerEventAcceptor {

    @Override
    public boolean shouldAccept(LoginManagerStateMachineContext context, BusEvent event) {
        if (event != null && event.hasData()) {
            BusEventsActivityLifecycle.Data data = event.getData(BusEventsActivityLifecycle.Data.class);

            if (data.className.equalsIgnoreCase(ErrorActivity.class.getSimpleName())) {
                // A null activity leaves the context's earlier activity in place, but the event is
                // still accepted.
                if (data.activity != null) {
                    context.activity = data.activity;
                }
                return true;
            }
        }

        return false;
    }
}
