/*
 * Records a failure in the chain built by AuthFlowMapper. It logs the message and turns the
 * throwable into a session action stamped with the manager's network-or-cached time under
 * "access_token". It then stores that one action in the manager's in-memory list and passes it to
 * GenerateRemReport.addSessionAction.
 */
package auth.nokflow;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

public final class AccessTokenErrorHandler implements Consumer<Throwable> {
    public final AuthFlowMapper parent;

    public AccessTokenErrorHandler(AuthFlowMapper authFlowMapper) {
        parent = authFlowMapper;
    }

    @Override
    public void accept(Throwable th) throws Exception {
        AsdkLog.v("failed: " + th.getMessage());
        BioAuthManager manager = parent.manager;
        SessionAction.Builder builder = new SessionAction.Builder();
        GenerateRemReport.handleCheckedException(builder, th, manager.networkTime.getSystemOrCachedTime(), "access_token");
        SessionAction build = builder.build();
        manager.sessionActions.add(build);
        GenerateRemReport.addSessionAction(manager.context, build, "access_token");
    }
}
