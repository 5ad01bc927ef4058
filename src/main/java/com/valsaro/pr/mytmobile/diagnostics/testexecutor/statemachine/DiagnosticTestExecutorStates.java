/*
 * Holds the three state names the diagnostic test executor machine uses; IDLE is its initial
 * state.
 */
package com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine;

public final class DiagnosticTestExecutorStates {

    public static final String IDLE = "IDLE"; // Initial state
    public static final String READY = "READY";
    public static final String RUNNING = "RUNNING";

    private DiagnosticTestExecutorStates() {
        // Not instantiable
    }
}
