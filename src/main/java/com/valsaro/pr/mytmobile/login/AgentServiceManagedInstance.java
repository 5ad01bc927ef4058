/*
 * Wraps an AgentService so it can be held as a ManagedInstance; GetASDKLoginAgent registers it
 * under "ASDKAgentService". Memory trim requests are ignored.
 */
package com.valsaro.pr.mytmobile.login;

import com.valsaro.pr.androidcommon.memory.ManagedInstance;
import com.valsaro.tmoid.sdk.AgentService;

public class AgentServiceManagedInstance implements ManagedInstance {
    public final AgentService agentService;

    public AgentServiceManagedInstance(AgentService agentService) {
        this.agentService = agentService;
    }

    @Override
    public void onTrimMemory(int level) {
    }
}
