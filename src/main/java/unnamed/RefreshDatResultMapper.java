package unnamed;

import androidx.work.ListenableWorker;

import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.functions.Function;

import timber.log.Timber;

/**
 * Turns the DAT answer into the worker's result: success when a DAT came back, failure when the
 * answer carries an error.
 */
public final class RefreshDatResultMapper implements Function<DatResponse, ListenableWorker.Result> {

    /**
     * The refresh step this belongs to.
     */
    public final Function<?, ?> refreshStep;

    public RefreshDatResultMapper(Function<?, ?> refreshStep) {
        this.refreshStep = refreshStep;
    }

    @Override
    public ListenableWorker.Result apply(DatResponse datResponse) {
        if (datResponse.isSuccess()) {
            Timber.d("RefreshDatWorker: DAT refreshed");
            return ListenableWorker.Result.success();
        }
        Timber.e(datResponse.getASDKException(), "RefreshDatWorker: DAT refresh failed");
        return ListenableWorker.Result.failure();
    }
}
