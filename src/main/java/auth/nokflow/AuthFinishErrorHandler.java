/*
 * Error consumer for the auth finish call. It logs the failure message, picks a flow type label
 * and passes the throwable to GenerateRemReport.handleCheckedException on the shared session
 * builder. It then builds one session action and stores it in the manager's sessionActions list
 * and through GenerateRemReport.
 */
package auth.nokflow;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

final class AuthFinishErrorHandler implements Consumer<Throwable> {

    private final BioAuthManager service;
    private final SessionAction.Builder sessionBuilder;
    private final boolean bio;
    private final boolean bioPush;

    AuthFinishErrorHandler(BioAuthManager service, SessionAction.Builder sessionBuilder, boolean bio, boolean bioPush) {
        this.service = service;
        this.sessionBuilder = sessionBuilder;
        this.bio = bio;
        this.bioPush = bioPush;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        AsdkLog.v("basAuthFinish failure: " + throwable.getMessage());
        // bio false gives "access_token" whatever bioPush is; bio true with bioPush true gives
        // "bio_push", and with bioPush false "auth_code".
        String flowType = "access_token";
        if (bio) {
            flowType = bioPush ? "bio_push" : "auth_code";
        }
        // This runs before build(), so whatever this call puts on the builder is part of the built
        // action.
        GenerateRemReport.handleCheckedException(sessionBuilder, throwable,
                service.networkTime.getSystemOrCachedTime(), flowType);
        SessionAction sa = sessionBuilder.build();
        service.sessionActions.add(sa);
        GenerateRemReport.addSessionAction(service.context, sa, flowType);
    }
}
