/*
 * Obtains a connected login SDK agent and reports login.event.agent_available or
 * login.event.agent_not_available to the login state machine. action stores the machine, reads the
 * configured environment and then runs startLogin on the UI thread. startLogin either uses an
 * agent the AgentService already holds or connects a new one. A newly connected agent goes through
 * applyEnvironment, which switches the environment and reconnects if the user changed it. Every
 * success ends in onAgentConnected, which applies the AKA setting and stores the agent in
 * LoginManager.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action;

import androidx.annotation.NonNull;

import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId;
import com.valsaro.pr.androidcommon.concurrency.TMobileThread;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.memory.Instances;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.login.AgentServiceManagedInstance;
import com.valsaro.pr.mytmobile.login.LoginManager;
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext;
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction;
import com.valsaro.pr.mytmobile.sharedpreferences.DebugSettingsPreferences;
import com.valsaro.pr.mytmobile.sharedpreferences.TmoIdSdkEnvironmentPreferences;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.PushType;
import com.valsaro.tmoid.sdk.impl.ManageAnalyticsEvents;
import com.valsaro.tmoid.sdk.impl.configuration.ConfigurationEnvironments;

public final class GetASDKLoginAgent extends LoginManagerAction {
    /**
     * Set by action; every reporting path dereferences it, so action must run before startLogin or
     * connectAgent.
     */
    public InteractiveStateMachine stateMachine;
    /**
     * Read from debug settings in action and dereferenced by didEnvironmentChange and
     * applyEnvironment.
     */
    public ConfigurationEnvironments environment;

    public final void startLogin() {
        AgentService agentService = getAgentService();
        // A null service is reported as agent_not_available instead of causing a throw further on.
        if (agentService == null) {
            TmoLog.d("<Login> agent connection failed agent service was null");
            stateMachine.reportEvent(new BusEvent("login.event.agent_not_available"));
        } else {
            Agent agent = agentService.getAgent();

            // An agent the service already holds skips the environment check and goes straight to
            // onAgentConnected.
            if (agent != null) {
                onAgentConnected(agent);
            } else {
                // Passing true makes the connect callback run applyEnvironment before the agent is
                // accepted.
                connectAgent(true);
            }
        }
    }

    public final AgentService getAgentService() {
        AgentService agentService = AgentService.getInstance();

        // The service is only created and registered when the no-argument lookup returns null.
        if (agentService == null) {
            String applicationId = AppConfiguration.getClientIdForTID();
            String activationId = ActivationId.getInstance().getActivationUuid().toString();
            // Lifecycle analytics events are switched off before the service is created.
            ManageAnalyticsEvents.setLifeCycleEventsEnabled(false, TMobileApplication.tmoapp);
            agentService = AgentService.getInstance(TMobileApplication.tmoapp, applicationId, activationId, PushType.PushFcmService);
            Instances.put("ASDKAgentService", new AgentServiceManagedInstance(agentService));
        }
        return agentService;
    }


    public final void applyEnvironment(@NonNull final Agent agent) {
        // On a change, the agent is switched and then reconnected with false, so the second
        // connection goes straight to onAgentConnected and cannot loop back here.
        if (didEnvironmentChange()) {
            agent.setEnvironment(TMobileApplication.tmoapp, environment);
            connectAgent(false);
        } else {
            onAgentConnected(agent);
        }
    }

    @Override
    public void action(InteractiveStateMachine stateMachine, LoginManagerStateMachineContext context) {
        this.stateMachine = stateMachine;
        // setup ASDK environment
        environment = (new DebugSettingsPreferences()).getASDKEnvironment();

        // startLogin runs later on the UI thread and action returns at once; results arrive
        // afterwards as reported events.
        TMobileThread.runOnUiThread(this::startLogin);
    }

    public final boolean didEnvironmentChange() {
        TmoLog.d("<Login> Set ASDK Environment: %s", environment.getName());
        final TmoIdSdkEnvironmentPreferences preferences = new TmoIdSdkEnvironmentPreferences();
        // The comparison uses only the environment name.
        return preferences.didUserChangeAsdkEnv(environment.getName());
    }

    public final void connectAgent(boolean applyEnvironmentAfterConnect) {
        getAgentService()
                .connectAgent(agent -> {
                            if (applyEnvironmentAfterConnect) {
                                applyEnvironment(agent);
                            } else {
                                onAgentConnected(agent);
                            }
                        },
                        e -> {
                            // Any connection error is logged and reported as agent_not_available,
                            // and no retry is made here.
                            TmoLog.d("<Login> agent connection failed " + e);
                            stateMachine.reportEvent(new BusEvent("login.event.agent_not_available"));
                        });
    }

    public final void onAgentConnected(@NonNull final Agent agent) {
        // The AKA setting is applied before the agent is stored in LoginManager and before
        // agent_available is reported, so anything reacting to that event sees a configured agent.
        applyAkaSetting(agent);
        LoginManager.setAgent(agent);
        stateMachine.reportEvent(new BusEvent("login.event.agent_available"));
        TmoLog.d("<Login> agent connection is established.");
    }

    public final void applyAkaSetting(@NonNull final Agent agent) {
        // The value is read from AppConfiguration each time an agent is accepted.
        agent.setAKAOff(AppConfiguration.isAkaDatOff());
        TmoLog.d("<Login> setting AKAOff for ASDK, isAKAOff is now set to: %b", agent.isAKAOff());
    }

    @Override
    public String getName() {
        return "<Login> getting ASDK AgentService object.";
    }
}
