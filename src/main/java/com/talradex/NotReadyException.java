package com.talradex;

/**
 * The API guard was used before it was initialized.
 */
public class NotReadyException extends Exception {

    public NotReadyException(String message) {
        super(message);
    }
}
