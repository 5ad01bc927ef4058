/*
 * Controls one diagnostic run: it owns the executor for its tests and the executor for the run
 * itself, a cancel flag, and a lifecycle state. The state moves only from CREATED to RUNNING and
 * then to COMPLETED or CANCELED, each setter checking the current state first. cancelDiagnostic
 * raises the flag and stops both executors without touching the state, which setCanceled changes
 * separately.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class DiagnosticHandle {
    private static final int AWAIT_TIME = 60;

    /**
     * Set only by cancelDiagnostic and never cleared, so once cancelled the handle stays
     * cancelled.
     */
    private final AtomicBoolean cancel = new AtomicBoolean(false);

    private final ExecutorService diagnosticExecutor;

    private final ExecutorService testsExecutor;

    private volatile DiagnosticState diagnosticState = DiagnosticState.CREATED;

    public DiagnosticHandle(@NonNull ExecutorService testsExecutor,
                            @NonNull ExecutorService diagnosticExecutor) {
        this.diagnosticExecutor = Constraints.throwIfNull(diagnosticExecutor);
        this.testsExecutor = Constraints.throwIfNull(testsExecutor);
    }

    /**
     * awaitTermination returns true only after a shutdown, so if neither executor was shut down
     * each wait runs its full 60 s and the call returns false after about 120 s. An interrupt or
     * other exception is logged and also yields false.
     */
    public boolean awaitShutdown() {
        Timber.i("Waiting for diagnostics executor to shutdown.");
        boolean result = false;
        try {
            // Both executors are always awaited, even if the first one times out
            boolean testsTerminated = testsExecutor.awaitTermination(AWAIT_TIME, TimeUnit.SECONDS);
            boolean diagnosticTerminated = diagnosticExecutor.awaitTermination(AWAIT_TIME, TimeUnit.SECONDS);
            result = testsTerminated && diagnosticTerminated;
        } catch (Exception e) {
            Timber.e(e);
        }
        return result;
    }

    public void cancelDiagnostic() {
        // The flag is set before shutdownNow interrupts the tasks, so a task that checks
        // isCancelDiagnosticSet after being interrupted sees true.
        cancel.set(true);
        testsExecutor.shutdownNow();
        diagnosticExecutor.shutdownNow();
    }

    public DiagnosticState getDiagnosticState() {
        return diagnosticState;
    }

    public boolean isCancelDiagnosticSet() {
        return cancel.get();
    }

    public void setCanceled() {
        Constraints.throwIfFalse(diagnosticState == DiagnosticState.RUNNING);
        diagnosticState = DiagnosticState.CANCELED;
    }

    public void setCompleted() {
        Constraints.throwIfFalse(diagnosticState == DiagnosticState.RUNNING);
        diagnosticState = DiagnosticState.COMPLETED;
    }

    public void setRunning() {
        Constraints.throwIfFalse(diagnosticState == DiagnosticState.CREATED);
        diagnosticState = DiagnosticState.RUNNING;
    }

    public enum DiagnosticState {
        CREATED, RUNNING, COMPLETED, CANCELED
    }

}
