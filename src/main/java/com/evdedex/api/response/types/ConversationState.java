package com.evdedex.api.response.types;

/**
 * State (or stage) of a conversation as the server names it.
 */
public enum ConversationState {
    OPEN,
    CLOSE,
    LOCKED,
    PENDING;

    /** Reads a state ignoring case; an empty or unknown value gives null. */
    public static ConversationState parse(String value) {
        if (value == null) {
            return null;
        }
        for (ConversationState state : values()) {
            if (state.name().equalsIgnoreCase(value)) {
                return state;
            }
        }
        return null;
    }
}
