/*
 * Holds the app's background agents, currently only the injected MobileNetworkAlert, and activates
 * them. getAgent looks up an agent by id, getAllAgents lists them, and registerAgents calls
 * activate on each one through registerAgent. Failures are logged with Timber rather than thrown
 * to the caller.
 */
package com.valsaro.diagnostics.frameworks.agents;

import android.content.Context;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.agents.basic.MobileNetworkAlert;

import javax.inject.Inject;

import timber.log.Timber;

public class ApplicationAgents {
    public static final int MOBILE_NETWORK_ALERT_ID = 305;
    private static final IBackgroundAgent[] NO_BACKGROUND_AGENTS = new IBackgroundAgent[]{};

    @Inject
    public MobileNetworkAlert mobileNetworkAlert;

    private ApplicationAgents() {
        // Fills the @Inject field through the Dagger component, so mobileNetworkAlert is set
        // before any other method runs.
        Injection.instance().getComponent().inject(this);
    }

    private void registerAgent(IBackgroundAgent agent) {
        if (agent == null) throw new IllegalArgumentException("agent can't be null");
        try {
            // activate exceptions are logged and swallowed, so one failing agent doesn't stop
            // registration of the next.
            agent.activate();
        } catch (Exception e) {
            Timber.e("registerAgent() %s", e);
        }
    }

    public IBackgroundAgent getAgent(int id) {
        IBackgroundAgent agent = null;
        try {
            // Only MOBILE_NETWORK_ALERT_ID (305) maps to an agent. Any other id logs and returns
            // null.
            switch (id) {
                case MOBILE_NETWORK_ALERT_ID:
                    agent = mobileNetworkAlert;
                    break;
                default:
                    Timber.i("getAgent(): Received unknown alert ID: %s", id);
                    return null;
            }
        } catch (Exception e) {
            Timber.e("getAgent(): Failed: %s %s", id, e);
        }
        return agent;
    }

    public IBackgroundAgent[] getAllAgents() {
        try {
            // The returned array holds one element, and that element is null if injection left the
            // field unset.
            return new IBackgroundAgent[]{
                    mobileNetworkAlert
            };
        } catch (Exception e) {
            Timber.e("getAllAgents() %S", e);
        }
        return NO_BACKGROUND_AGENTS;
    }

    public void registerAgents(Context context) {
        try {
            Timber.i("Registering agents..");
            // A null agent makes registerAgent throw IllegalArgumentException, which ends this
            // loop and is logged by the catch below.
            for (IBackgroundAgent agent : getAllAgents()) {
                registerAgent(agent);
            }
        } catch (Exception e) {
            Timber.e("registerAgents() %s", e);
        }
    }
}
