/*
 * Records a failed auth finish as a session action. The throwable is logged, written into a new
 * builder with the manager's network time, added to the manager's shared session action list and
 * persisted through GenerateRemReport. The error is not rethrown from here.
 */
package auth.nokflow;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

public final class AuthFinishErrorHandler2 implements Consumer<Throwable> {
    public final FidoMessageHandler parent;

    public AuthFinishErrorHandler2(FidoMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void accept(Throwable throwable) throws Exception {
        AsdkLog.v("basAuthFinish failed: " + throwable.getMessage());
        BioAuthManager manager = parent.manager;
        SessionAction.Builder builder = new SessionAction.Builder();
        // The parent's isBio flag picks the report type, bio_push or auth_code, and the same type
        // is used for both the builder and the persisted entry.
        String reportType = parent.isBio ? "bio_push" : "auth_code";
        GenerateRemReport.handleCheckedException(builder, throwable,
                manager.networkTime.getSystemOrCachedTime(), reportType);
        SessionAction sessionAction = builder.build();
        manager.sessionActions.add(sessionAction);
        GenerateRemReport.addSessionAction(manager.context, sessionAction, reportType);
    }
}
