/*
 * Matches activity-lifecycle events for the error screen shown in offline mode. Unlike the other
 * acceptors, it writes nothing to the context and only reports whether the event qualifies.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.acceptor;

import android.content.Intent;
import android.os.Bundle;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.mytmobile.common.activity.BusEventsActivityLifecycle;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerEventAcceptor;
import com.valsaro.pr.mytmobile.error.network.ErrorActivity;

public class OnCreateErrorActivityAcceptor implements DeviceHelpManagerEventAcceptor {

    @Override
    public boolean shouldAccept(DeviceHelpManagerStateMachineContext context, BusEvent event) {
        if (context == null || event == null || !event.hasData()) {
            return false;
        }
        BusEventsActivityLifecycle.Data activityLifecycleData = event.getData(BusEventsActivityLifecycle.Data.class);
        // The class name is compared case-insensitively with ErrorActivity's simple name, so
        // events from any other activity are refused.
        if (!ErrorActivity.class.getSimpleName().equalsIgnoreCase(activityLifecycleData.className)) {
            return false;
        }

        Intent intent = activityLifecycleData.intent;
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        // Only the exact extra value "offline" passes; a missing extra yields null and returns
        // false, as does any other error type.
        String errorType = bundle.getString("com.valsaro.pr.mytmobile.error.type");
        return "offline".equals(errorType);
    }
}
