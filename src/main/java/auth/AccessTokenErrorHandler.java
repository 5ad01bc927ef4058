/*
 * Handles a failed access-token stream by recording the failure for reporting: it marks the flow's
 * primary parameters as failed, adds the error details to the session's action builder, submits
 * the built session action, and empties the session's pending request list. All work is skipped
 * when no context was supplied.
 */
package auth;

import android.content.Context;

import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.ras.RasSessionManager;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import io.reactivex.functions.Consumer;

public final class AccessTokenErrorHandler implements Consumer<Throwable> {

    public final RasSessionManager session;
    public final Context context;
    public final String flowName;

    public AccessTokenErrorHandler(RasSessionManager session, Context context, String flowName) {
        this.session = session;
        this.context = context;
        this.flowName = flowName;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (context != null) {
            final PrimaryAppParams apiParams = GenerateRemReport.getPrimaryAppParams(flowName);
            apiParams.setStatus("failed");
            // The network time is refreshed before the timestamp is read, so the recorded error
            // time comes from the current instance.
            session.networkTime = NetworkTime.getInstance();

            // The exception is recorded only when the builder holds no apiErrorCode entry yet, so
            // an error code that is already present stays as it is.
            if(!session.sessionActionBuilder.isAvailable("apiErrorCode")) {
                GenerateRemReport.handleCheckedException(session.sessionActionBuilder, throwable, session.networkTime.getSystemOrCachedTime(), flowName);
            }
            GenerateRemReport.addSessionAction(context, session.sessionActionBuilder
                    .build(), flowName);
            // The failed flow's queued session actions are dropped so they are not carried into a
            // later request.
            session.pendingRequests.clear();
        }
    }
}
