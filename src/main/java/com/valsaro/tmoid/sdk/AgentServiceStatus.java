package com.valsaro.tmoid.sdk;

/**
 * The outcome of setting up the AgentService, as the int code AgentService.getAgentServiceStatus
 * returns and a message fit to show the user.
 */
public enum AgentServiceStatus {
    SUCCESS(0, "Agent service is ready"),
    NO_CONTEXT(1, "No context was given to the agent service"),
    NO_CLIENT_ID(2, "No client id was given to the agent service"),
    NO_TRANSACTION_ID(3, "No transaction id was given to the agent service"),
    NO_PUSH_TYPE(4, "No push type was given to the agent service");

    private final int code;
    private final String message;

    AgentServiceStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * An unknown code reads as null.
     */
    public static AgentServiceStatus getAgentServiceStatus(int code) {
        for (AgentServiceStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}
