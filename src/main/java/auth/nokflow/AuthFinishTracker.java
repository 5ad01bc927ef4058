/*
 * Side-effect step run on each outgoing auth finish request. It logs the request and stamps the
 * shared session builder with the route, the provider "bas" and an apiStartTime from the manager's
 * network time, so a later build of the same builder carries them.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

final class AuthFinishTracker implements Consumer<GeneralRequest> {

    private final BioAuthManager service;
    private final SessionAction.Builder sessionBuilder;

    AuthFinishTracker(BioAuthManager service, SessionAction.Builder sessionBuilder) {
        this.service = service;
        this.sessionBuilder = sessionBuilder;
    }

    @Override
    public void accept(GeneralRequest generalRequest) throws Exception {
        AsdkLog.v("basAuthFinish request: " + generalRequest);
        sessionBuilder.addExtraAction(new Pair<>("apiRoute", generalRequest.getUrl()), new Pair<>("apiProvider", "bas"))
                .addTimestamp("apiStartTime", service.networkTime.getSystemOrCachedTime());
    }
}
