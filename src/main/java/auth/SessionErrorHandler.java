/*
 * Handles a failed session stream. It adds the exception to the session's action builder unless an
 * apiErrorCode entry already exists, submits the built action, and clears the pending actions.
 * Nothing happens when the context is null.
 */
package auth;

import android.content.Context;

import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.ras.RasSessionManager;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

public final class SessionErrorHandler implements Consumer<Throwable> {

    public final RasSessionManager session;
    public final Context context;
    public final String flowName;

    public SessionErrorHandler(RasSessionManager session, Context context, String flowName) {
        this.session = session;
        this.context = context;
        this.flowName = flowName;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (context != null) {
            // The network time is refreshed before it supplies the error timestamp.
            session.networkTime = NetworkTime.getInstance();

            if(!session.sessionActionBuilder.isAvailable("apiErrorCode")) {
                GenerateRemReport.handleCheckedException(session.sessionActionBuilder, throwable, session.networkTime.getSystemOrCachedTime(), flowName);
            }
            GenerateRemReport.addSessionAction(context, session.sessionActionBuilder
                    .build(), flowName);
            // Queued actions from the failed flow are discarded so they do not reach later
            // requests.
            session.pendingRequests.clear();
        }
    }
}
