/*
 * Error consumer for an RxJava chain that records a failure for reporting. It passes the throwable
 * to GenerateRemReport.handleCheckedException on the shared session builder, builds one session
 * action from it, and stores that action both in the manager's sessionActions list and through
 * GenerateRemReport, tagged with a flow type.
 */
package auth.nokflow;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

public final class AuthCodeErrorHandler implements Consumer<Throwable> {

    private final BioAuthManager service;
    private final boolean isAuthCode;
    private final SessionAction.Builder sessionBuilder;

    public AuthCodeErrorHandler(BioAuthManager service, boolean isAuthCode, SessionAction.Builder sessionBuilder) {
        this.service = service;
        this.isAuthCode = isAuthCode;
        this.sessionBuilder = sessionBuilder;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // true gives "auth_code" and false gives "access_token"; the same label goes to both
        // GenerateRemReport calls below.
        String flowType = isAuthCode ? "auth_code" : "access_token";
        GenerateRemReport.handleCheckedException(sessionBuilder, throwable,
                service.networkTime.getSystemOrCachedTime(), flowType);
        SessionAction sa = sessionBuilder.build();
        service.sessionActions.add(sa);
        GenerateRemReport.addSessionAction(service.context, sa, flowType);
    }
}
