package com.evdedex.messaging.controller.connection;

/**
 * A brand's messaging connection: what was already fetched over it, such as the assigned agent's
 * details, which are fetched once per connection.
 */
public class Connection {

    private volatile boolean agentDetailsUpdated;

    public boolean isAgentDetailsUpdated() {
        return agentDetailsUpdated;
    }

    public void setAgentDetailsUpdated(boolean agentDetailsUpdated) {
        this.agentDetailsUpdated = agentDetailsUpdated;
    }
}
