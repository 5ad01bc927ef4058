/*
 * Records a failed auth-init call. For each Throwable it logs the message and has
 * GenerateRemReport add the exception and a timestamp from the manager's network time to the given
 * SessionAction.Builder. It then builds the action and stores it twice: in the manager's
 * sessionActions list and through GenerateRemReport under the flow name.
 */
package auth.nokflow;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

public final class AuthInitErrorRecorder implements Consumer {
    public final BioAuthManager service;
    public final SessionAction.Builder builder;
    public final String flowName;

    public AuthInitErrorRecorder(BioAuthManager bioAuthManager, SessionAction.Builder builder, String flowName) {
        this.service = bioAuthManager;
        this.builder = builder;
        this.flowName = flowName;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Throwable it = (Throwable) obj;
        AsdkLog.v("basAuthInit error: " + it.getMessage());
        BioAuthManager bioAuthManager = this.service;
        SessionAction.Builder builder = this.builder;
        String flowName = this.flowName;
        GenerateRemReport.handleCheckedException(builder, it, bioAuthManager.networkTime.getSystemOrCachedTime(), flowName);
        // build() runs only after handleCheckedException, so the error details are part of the
        // stored action.
        SessionAction action = builder.build();
        bioAuthManager.sessionActions.add(action);
        GenerateRemReport.addSessionAction(bioAuthManager.context, action, flowName);
    }
}
