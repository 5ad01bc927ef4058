package push;

import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.functions.Function;

/**
 * Map ASDK DAT Object and get token
 */
public final class DatTokenMapper implements Function<DatResponse, String> {
    @Override
    public final String apply(DatResponse datResponse) throws Exception {
        return datResponse.getDatToken();
    }
}
