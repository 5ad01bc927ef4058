/*
 * Wraps an IDiagnosticProgressListener so that each progress callback becomes a Runnable handed to
 * callbackConsumer, which decides where and when it runs. When the Runnable runs, a predicate on
 * the DiagnosticHandle is checked, and the wrapped listener is called only if it reports itself
 * initialized. Every callback except onDiagnosticCanceled is dropped once the handle's cancel flag
 * is set. onDiagnosticCompleted also saves the results to diagnosticsTestsStorage before
 * forwarding.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.frameworks.tmocommons.function.Predicates;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

import timber.log.Timber;

public class DiagnosticProgressListenerWrapper implements IDiagnosticProgressListener {

    /**
     * Evaluated when the posted Runnable runs, not when it is posted, so a cancel that lands in
     * between still drops the callback.
     */
    private static final Predicate<DiagnosticHandle> DIAGNOSTIC_NOT_CANCELED_PREDICATE = new Predicate<DiagnosticHandle>() {
        @Override
        public boolean test(DiagnosticHandle diagnosticHandle) {
            return !diagnosticHandle.isCancelDiagnosticSet();
        }
    };

    @Inject
    public DiagnosticsTestsStorage diagnosticsTestsStorage;

    private final DiagnosticHandle diagnosticHandle;
    private final IDiagnosticProgressListener diagnosticProgressListener;
    private final Consumer<Runnable> callbackConsumer;

    public DiagnosticProgressListenerWrapper(
            @NonNull Consumer<Runnable> callbackConsumer,
            @NonNull IDiagnosticProgressListener diagnosticProgressListener,
            @NonNull DiagnosticHandle diagnosticHandle) {
        // Injection comes first, so diagnosticsTestsStorage is set before any callback can be
        // posted.
        Injection.instance().getComponent().inject(this);
        this.callbackConsumer = callbackConsumer;
        this.diagnosticProgressListener = diagnosticProgressListener;
        this.diagnosticHandle = diagnosticHandle;
    }

    @Override
    public boolean isListenerInitialized() {
        // Reports only on the consumer; the wrapped listener's own readiness is checked for each
        // callback in postWithPredicateCheck.
        return callbackConsumer != null;
    }

    @Override
    public void onBeforeTestStarted(@NonNull final DiagnosticTest diagnosticTest) {
        postWithPredicateCheck(DIAGNOSTIC_NOT_CANCELED_PREDICATE, new Consumer<IDiagnosticProgressListener>() {
            @Override
            public void accept(IDiagnosticProgressListener diagnosticProgressListener) {
                diagnosticProgressListener.onBeforeTestStarted(diagnosticTest);
            }
        });
    }

    @Override
    public void onDiagnosticCanceled() {
        // alwaysTrue lets the cancel notice through even when the cancel flag is set, which would
        // block it under the other predicate.
        postWithPredicateCheck(Predicates.alwaysTrue(), new Consumer<IDiagnosticProgressListener>() {
            @Override
            public void accept(IDiagnosticProgressListener diagnosticProgressListener) {
                diagnosticProgressListener.onDiagnosticCanceled();
            }
        });
    }

    @Override
    public void onDiagnosticCompleted(@NonNull final IDiagnostics diagnostics, final boolean fromNotificationTrigger) {
        postWithPredicateCheck(DIAGNOSTIC_NOT_CANCELED_PREDICATE, new Consumer<IDiagnosticProgressListener>() {
            @Override
            public void accept(@NonNull IDiagnosticProgressListener diagnosticProgressListener) {
                // The flag is read again just before saving, so results are stored, with false as
                // the second argument, only for a run that is not cancelled, and the save finishes
                // before the listener hears of completion.
                if (!diagnosticHandle.isCancelDiagnosticSet()) {
                    diagnosticsTestsStorage.saveTestResult(diagnostics, false);
                    diagnosticProgressListener.onDiagnosticCompleted(diagnostics, fromNotificationTrigger);
                }
            }
        });
    }

    @Override
    public void onDiagnosticStarted(final boolean fromNotificationTrigger) {
        postWithPredicateCheck(DIAGNOSTIC_NOT_CANCELED_PREDICATE, new Consumer<IDiagnosticProgressListener>() {
            @Override
            public void accept(IDiagnosticProgressListener diagnosticProgressListener) {
                diagnosticProgressListener.onDiagnosticStarted(fromNotificationTrigger);
            }
        });
    }

    @Override
    public void onTestCompleted(@NonNull final DiagnosticTest diagnosticTest, @NonNull final TestResult result) {
        postWithPredicateCheck(DIAGNOSTIC_NOT_CANCELED_PREDICATE, new Consumer<IDiagnosticProgressListener>() {
            @Override
            public void accept(IDiagnosticProgressListener diagnosticProgressListener) {
                diagnosticProgressListener.onTestCompleted(diagnosticTest, result);
            }
        });
    }

    /**
     * The outer try logs a failure of callbackConsumer to accept the Runnable, and the inner try
     * logs failures of the predicate or the listener when it runs. As a result, no exception
     * reaches the caller or whatever runs the Runnable.
     */
    private void postWithPredicateCheck(@NonNull final Predicate<DiagnosticHandle> predicate, @NonNull final Consumer<IDiagnosticProgressListener> consumer) {
        try {
            callbackConsumer.accept(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (predicate.test(diagnosticHandle)) {
                            // Checked at run time, so a listener that is not ready drops the
                            // callback with a debug log instead of queuing it.
                            if (diagnosticProgressListener.isListenerInitialized()) {
                                consumer.accept(diagnosticProgressListener);
                            } else {
                                Timber.d("The progress listener is not initialized");
                            }
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
