package com.valsaro.diagnostics.frameworks.tmocommons.service;

public class UnknownActionException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new Unknown action exception.
     *
     * @param action the action
     */
    public UnknownActionException(String action) {
        // String concatenation turns a null action into "Unknown action: null".
        super("Unknown action: " + action);
    }
}
