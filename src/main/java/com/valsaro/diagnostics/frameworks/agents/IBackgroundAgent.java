/*
 * Contract for a background agent: ApplicationAgents.registerAgent calls activate, and getId
 * returns the agent's identifier.
 */
package com.valsaro.diagnostics.frameworks.agents;

public interface IBackgroundAgent {
    void activate();

    int getId();
}
