package com.evdedex.api.response.types;

/**
 * State of one dialog of a conversation.
 */
public enum DialogState {
    OPEN,
    CLOSE,
    LOCKED,
    PENDING;

    /** Reads a state ignoring case; an empty or unknown value gives null. */
    public static DialogState parse(String value) {
        if (value == null) {
            return null;
        }
        for (DialogState state : values()) {
            if (state.name().equalsIgnoreCase(value)) {
                return state;
            }
        }
        return null;
    }

    /** The dialog state that matches a conversation's state (same name); null for null. */
    public static DialogState parse(ConversationState conversationState) {
        return conversationState == null ? null : parse(conversationState.name());
    }
}
