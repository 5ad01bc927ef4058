package com.evdedex.infra.model.types;

/**
 * A participant's typing state, as chat state events carry it.
 */
public enum ChatState {
    ACTIVE,
    INACTIVE,
    GONE,
    COMPOSING,
    PAUSE;

    /** Reads a state ignoring case; an unknown value gives null. */
    public static ChatState parse(String value) {
        if (value != null) {
            for (ChatState state : values()) {
                if (state.name().equalsIgnoreCase(value)) {
                    return state;
                }
            }
        }
        return null;
    }
}
