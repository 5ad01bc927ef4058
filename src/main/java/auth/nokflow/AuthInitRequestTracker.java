/*
 * Side-effect step for the auth init request. It logs the request and adds the route, the provider
 * "bas" and an apiStartTime from the manager's network time to the shared session builder, so a
 * later build of that builder carries them.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class AuthInitRequestTracker implements Consumer<GeneralRequest> {

    private final BioAuthManager service;
    private final SessionAction.Builder sessionBuilder;

    public AuthInitRequestTracker(BioAuthManager service, SessionAction.Builder sessionBuilder) {
        this.service = service;
        this.sessionBuilder = sessionBuilder;
    }

    @Override
    public void accept(GeneralRequest generalRequest) throws Exception {
        AsdkLog.v("basAuthInit" + generalRequest);
        sessionBuilder.addExtraAction(new Pair<>("apiRoute", generalRequest.getUrl()), new Pair<>("apiProvider", "bas"))
                .addTimestamp("apiStartTime", service.networkTime.getSystemOrCachedTime());
    }
}
