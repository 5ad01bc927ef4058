/*
 * Before a request is sent, adds its URL and a fixed provider tag to a session-action builder and
 * stamps the start time. Callers give the same builder to the later request and error steps of the
 * chain, so those steps see these entries.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class ApiStartLogger implements Consumer<GeneralRequest> {
    public final SessionAction.Builder sessionBuilder;
    public final BioAuthManager manager;

    public ApiStartLogger(BioAuthManager bioAuthManager, SessionAction.Builder builder) {
        manager = bioAuthManager;
        sessionBuilder = builder;
    }

    @Override
    public void accept(GeneralRequest generalRequest) throws Exception {
        sessionBuilder.addExtraAction(new Pair("apiRoute", generalRequest.getUrl()), new Pair("apiProvider", "bas")).addTimestamp("apiStartTime", manager.networkTime.getSystemOrCachedTime());
    }
}
