/*
 * Package-private checked exception that carries only a message string.
 */
package com.dorrotro.android.client.asm.sdk;

class TooManyAttemptsException extends Exception {

    public TooManyAttemptsException(String msg) {
        super(msg);
    }
}
