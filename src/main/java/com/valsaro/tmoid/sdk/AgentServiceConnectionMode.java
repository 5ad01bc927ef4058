package com.valsaro.tmoid.sdk;

/**
 * Where the agent's helper library is bound: in another app that hosts it (REMOTE), in this app
 * (LOCAL), or remote when such an app is installed and local otherwise. Stored by its value.
 */
public enum AgentServiceConnectionMode {
    REMOTE("REMOTE"),
    LOCAL("LOCAL"),
    REMOTE_ELSE_LOCAL("REMOTE_ELSE_LOCAL");

    private final String value;

    AgentServiceConnectionMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
