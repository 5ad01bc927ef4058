/*
 * Checked exception for test parameters that are invalid; the constructors take a message, a
 * cause, or both, and pass them to Exception unchanged.
 */
package com.valsaro.diagnostics.devicehealth.test.exception;

public class InvalidTestParametersException extends Exception {

    private static final long serialVersionUID = 5504855835923575341L;

    public InvalidTestParametersException(
            String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidTestParametersException(String message) {
        super(message);
    }

    public InvalidTestParametersException(Throwable cause) {
        super(cause);
    }
}
