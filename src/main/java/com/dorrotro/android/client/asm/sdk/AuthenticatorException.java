/*
 * Checked exception for authenticator errors that carries a StatusCode. Every constructor except
 * the StatusCode one leaves it at FAILURE; that one also uses the code's toString as the message.
 */
package com.dorrotro.android.client.asm.sdk;

public class AuthenticatorException extends Exception {
    private StatusCode statusCode = StatusCode.FAILURE;
    public AuthenticatorException() { super(); }
    public AuthenticatorException(String message) { super(message); }
    public AuthenticatorException(String message, Throwable cause) { super(message, cause); }
    public AuthenticatorException(Throwable cause) { super(cause); }
    public AuthenticatorException(StatusCode s) {
        super(s.toString());
        statusCode = s;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public enum StatusCode {
        FAILURE,
        AUTHENTICATOR_DISCONNECTED
    }
}
