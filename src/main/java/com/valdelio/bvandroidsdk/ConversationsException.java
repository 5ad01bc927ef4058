package com.valdelio.bvandroidsdk;

/** Failure of a reviews call. */
public class ConversationsException extends Exception {
    public ConversationsException(String message) {
        super(message);
    }
}
