/*
 * Checked exception for failures while executing a diagnostic test, carrying a message, a cause or
 * both; TestNotExecutableException extends it.
 */
package com.valsaro.diagnostics.devicehealth.test.exception;

public class TestExecutionException extends Exception {

    private static final long serialVersionUID = -515406088359144510L;

    public TestExecutionException(Throwable ex) {
        super(ex);
    }

    public TestExecutionException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public TestExecutionException(String msg) {
        super(msg);
    }
}
