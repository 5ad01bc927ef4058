/*
 * Maps a DatResponse to its DAT token string, for use as an Rx map step.
 */
package push;

import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.functions.Function;

public final class DatTokenExtractor implements Function<DatResponse, String> {

    @Override
    public final String apply(DatResponse datResponse) throws Exception {
        return datResponse.getDatToken();
    }
}
