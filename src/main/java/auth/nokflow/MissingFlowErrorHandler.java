/*
 * Records an error as a missing_flow session action. The caller's builder receives the exception
 * and network time, the built action is added to the manager's list and persisted, and then a REM
 * report named by reportName is generated.
 */
package auth.nokflow;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

public final class MissingFlowErrorHandler implements Consumer<Throwable> {
    public final BioAuthManager manager;
    public final SessionAction.Builder builder;
    public final String reportName;

    public MissingFlowErrorHandler(BioAuthManager manager, SessionAction.Builder builder, String reportName) {

        this.manager = manager;
        this.builder = builder;
        this.reportName = reportName;
    }

    @Override
    public final void accept(Throwable errorMsg) throws Exception {
        // handleCheckedException must run before build so that the built action includes the error
        // details.
        GenerateRemReport.handleCheckedException(builder, errorMsg,
                manager.networkTime.getSystemOrCachedTime(), "missing_flow");
        SessionAction sessionAction = builder.build();

        manager.sessionActions.add(sessionAction);

        GenerateRemReport.addSessionAction(manager.context, sessionAction,
                "missing_flow");
        GenerateRemReport.generateRemReport(manager.context, reportName, "missing_flow");
    }
}
