/*
 * Records an error for the "missing_flow" case. GenerateRemReport adds the exception and a
 * timestamp to the builder, and the built action is stored in the manager's list and filed under
 * "missing_flow". A report is then generated for the flow name given at construction.
 */
package auth.nokflow;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

public final class MissingFlowErrorRecorder implements Consumer {
    public final BioAuthManager service;
    public final SessionAction.Builder builder;
    public final String flowName;

    public MissingFlowErrorRecorder(BioAuthManager bioAuthManager, SessionAction.Builder builder, String flowName) {
        this.service = bioAuthManager;
        this.builder = builder;
        this.flowName = flowName;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Throwable t = (Throwable) obj;
        BioAuthManager bioAuthManager = this.service;
        SessionAction.Builder builder = this.builder;
        String flowName = this.flowName;
        // This call uses the overload that takes no flow name, unlike the other error recorders.
        GenerateRemReport.handleCheckedException(builder, t, bioAuthManager.networkTime.getSystemOrCachedTime());
        SessionAction action = builder.build();
        bioAuthManager.sessionActions.add(action);
        GenerateRemReport.addSessionAction(bioAuthManager.context, action, "missing_flow");
        // The flow name passed in is used only here, as the report's flow; the action itself is
        // filed under "missing_flow".
        GenerateRemReport.generateRemReport(bioAuthManager.context, flowName, "missing_flow");
    }
}
