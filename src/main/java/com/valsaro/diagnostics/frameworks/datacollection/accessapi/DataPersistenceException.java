/*
 * Unchecked wrapper for a persistence failure, so the cause can propagate without throws
 * declarations.
 */
package com.valsaro.diagnostics.frameworks.datacollection.accessapi;

public class DataPersistenceException extends RuntimeException {
    private static final long serialVersionUID = -2351813806928819880L;

    public DataPersistenceException(Throwable exception) {
        super(exception);
    }
}
