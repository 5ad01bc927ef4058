package unnamed;

import androidx.work.ListenableWorker;

import io.reactivex.functions.Function;

import timber.log.Timber;

/**
 * Turns an error anywhere in the DAT refresh into a failed worker result, so the work ends
 * instead of erroring.
 */
public final class RefreshDatErrorHandler implements Function<Throwable, ListenableWorker.Result> {

    /**
     * The refresh step this belongs to.
     */
    public final Function<?, ?> refreshStep;

    public RefreshDatErrorHandler(Function<?, ?> refreshStep) {
        this.refreshStep = refreshStep;
    }

    @Override
    public ListenableWorker.Result apply(Throwable throwable) {
        Timber.e(throwable, "RefreshDatWorker: DAT refresh failed");
        return ListenableWorker.Result.failure();
    }
}
