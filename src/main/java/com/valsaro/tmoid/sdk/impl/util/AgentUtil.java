/*
 * Asks the AgentService singleton for its agent only when an instance exists, so a missing service
 * triggers no call.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.app.Activity;

import com.valsaro.tmoid.sdk.AgentService;

public class AgentUtil {

    @SuppressWarnings("WeakerAccess")
    public void checkAgent(Activity activity) {
        if (AgentService.getInstance() != null) {
            AgentService.getInstance().getAgent();
        }
    }
}
