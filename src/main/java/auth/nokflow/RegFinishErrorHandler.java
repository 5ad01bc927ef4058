/*
 * Error consumer for the registration finish call. It passes the throwable to
 * GenerateRemReport.handleCheckedException on the shared session builder, with an "auth_code" or
 * "access_token" label chosen by isAuthCode. It then builds the session action and stores it in
 * the manager's sessionActions list and through GenerateRemReport.
 */
package auth.nokflow;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

final class RegFinishErrorHandler implements Consumer<Throwable> {

    private final BioAuthManager service;
    private final boolean isAuthCode;
    private final SessionAction.Builder sessionBuilder;

    RegFinishErrorHandler(BioAuthManager service, boolean isAuthCode, SessionAction.Builder sessionBuilder) {
        this.service = service;
        this.isAuthCode = isAuthCode;
        this.sessionBuilder = sessionBuilder;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        String flowType = isAuthCode ? "auth_code" : "access_token";
        // This runs before build(), so whatever this call puts on the builder is part of the built
        // action.
        GenerateRemReport.handleCheckedException(sessionBuilder, throwable,
                service.networkTime.getSystemOrCachedTime(), flowType);
        SessionAction sa = sessionBuilder.build();
        service.sessionActions.add(sa);
        GenerateRemReport.addSessionAction(service.context, sa, flowType);
    }
}
