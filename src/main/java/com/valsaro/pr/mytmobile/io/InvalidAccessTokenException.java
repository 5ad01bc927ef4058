/*
 * Checked IOException subtype that carries only a message, so any catch of IOException also
 * catches it.
 */
package com.valsaro.pr.mytmobile.io;

import java.io.IOException;

public class InvalidAccessTokenException extends IOException {
    public InvalidAccessTokenException(String message) {
        super(message);
    }
}
