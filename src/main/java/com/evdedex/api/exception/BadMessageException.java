package com.evdedex.api.exception;

/**
 * A message event from the server that can't be used.
 */
public class BadMessageException extends Exception {

    public BadMessageException(String message) {
        super(message);
    }
}
