/*
 * Wraps a raw deregister response string together with the session actions recorded so far. The
 * list is copied into a new ArrayList, so entries added to the manager later do not appear in the
 * result.
 */
package auth.nokflow;

import com.valsaro.bassdk.models.BasDeregisterResponse;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public final class DeregisterResponseMapper implements Function<String, BasDeregisterResponse> {
    public final BioAuthManager manager;

    public DeregisterResponseMapper(BioAuthManager manager) {
        this.manager = manager;
    }

    @Override
    public final BasDeregisterResponse apply(String response) throws Exception {
        BasDeregisterResponse basDeregisterResponse = new BasDeregisterResponse();
        basDeregisterResponse.setResponse(response);
        basDeregisterResponse.setSessionActionList(new ArrayList<>(manager.sessionActions));
        return basDeregisterResponse;
    }
}
