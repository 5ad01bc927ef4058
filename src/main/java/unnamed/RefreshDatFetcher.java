package unnamed;

import com.valsaro.datsdk.DatSdkAgent;
import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Asks the DAT agent for a DAT, which it renews when the stored one is near expiry; only the
 * first answer counts.
 */
public final class RefreshDatFetcher implements Function<DatSdkAgent, SingleSource<DatResponse>> {

    /**
     * The refresh step this belongs to.
     */
    public final Function<?, ?> refreshStep;

    public RefreshDatFetcher(Function<?, ?> refreshStep) {
        this.refreshStep = refreshStep;
    }

    @Override
    public SingleSource<DatResponse> apply(DatSdkAgent datSdkAgent) {
        return Single.fromObservable(datSdkAgent.getDat().take(1));
    }
}
