/*
 * Checked exception that carries only a message, so callers have to declare it or catch it.
 */
package com.valsaro.pr.mytmobile.exceptions;

public class ResourceNotFound extends Exception {
    public ResourceNotFound(String message) {
        super(message);
    }
}
