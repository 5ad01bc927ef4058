/*
 * Ignores the boolean it receives and returns the captured deregister response, so a map over an
 * email result yields that response again.
 */
package auth.nokflow;

import com.valsaro.bassdk.models.BasDeregisterResponse;

import io.reactivex.functions.Function;

public final class DeregisterResponseHolder implements Function<Boolean, BasDeregisterResponse> {
    public final BasDeregisterResponse response;

    public DeregisterResponseHolder(BasDeregisterResponse response) {
        this.response = response;
    }

    @Override
    public final BasDeregisterResponse apply(Boolean aBoolean) throws Exception {
        return response;
    }
}
