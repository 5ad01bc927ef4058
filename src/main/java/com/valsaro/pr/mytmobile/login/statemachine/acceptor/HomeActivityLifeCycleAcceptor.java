/*
 * Accepts a login state machine event when its lifecycle data names HomeActivity by simple class
 * name, ignoring case; unlike the error-activity acceptor, it never writes to the context.
 */
package com.valsaro.pr.mytmobile.login.statemachine.acceptor;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.mytmobile.common.activity.BusEventsActivityLifecycle;
import com.valsaro.pr.mytmobile.home.HomeActivity;
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext;
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerEventAcceptor;

public class HomeActivityLifeCycleAcceptor implements LoginManagerEventAcceptor {

    @Override
    public boolean shouldAccept(LoginManagerStateMachineContext context, BusEvent event) {
        // A null context, a null event or an event without data is rejected.
        if(context != null && event != null && event.hasData()) {
            BusEventsActivityLifecycle.Data data = event.getData(BusEventsActivityLifecycle.Data.class);
            // Because equalsIgnoreCase is called on the constant name, a null className returns
            // false instead of throwing.
            return HomeActivity.class.getSimpleName().equalsIgnoreCase(data.className);
        }

        return false;
    }
}
