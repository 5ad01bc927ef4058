package com.evdedex.api.exception;

/**
 * A conversation payload from the server that can't be used (missing id, bad timestamps).
 */
public class BadConversationException extends Exception {

    public BadConversationException(String message) {
        super(message);
    }
}
