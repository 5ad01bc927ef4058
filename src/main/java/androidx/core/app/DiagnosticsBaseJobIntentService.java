package androidx.core.app;

import timber.log.Timber;

/**
 * Base of the diagnostics job intent services. It sits in JobIntentService's package to reach
 * dequeueWork: a work item the system has already withdrawn makes dequeueing throw a
 * SecurityException, which here ends the work instead of crashing the process.
 */
public abstract class DiagnosticsBaseJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            Timber.e(e, "could not dequeue work");
            return null;
        }
    }
}
