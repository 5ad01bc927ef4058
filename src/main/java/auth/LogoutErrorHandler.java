/*
 * Handles a failed logout stream. It logs the message, marks the logout parameters as failed,
 * records the exception on the session's action builder, submits the built action, and clears the
 * pending actions. It then attaches the remaining session lifetime from stored preferences and
 * generates the logout report. Apart from the log line, all work requires a non-null context.
 */
package auth;

import android.content.Context;

import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.RasSessionManager;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import io.reactivex.functions.Consumer;

public final class LogoutErrorHandler implements Consumer<Throwable> {

    public final RasSessionManager session;
    public final Context context;
    public final String flowName;

    public LogoutErrorHandler(RasSessionManager session, Context context, String flowName) {
        this.session = session;
        this.context = context;
        this.flowName = flowName;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The message is logged even when context is null and no reporting follows.
        AsdkLog.e("Logout Response " + throwable.getMessage());

        if (context != null) {
            session.networkTime = NetworkTime.getInstance();

            GenerateRemReport.getPrimaryAppParams("logout").setStatus("failed");
            // Unlike the other error handlers, this one records the exception without checking for
            // an existing apiErrorCode entry.
            GenerateRemReport.handleCheckedException(session.sessionActionBuilder, throwable, session.networkTime.getSystemOrCachedTime(), "logout");
            GenerateRemReport.addSessionAction(context, session.sessionActionBuilder
                    .build(), "logout");
            session.pendingRequests.clear();
            final Context context1 = context;
            final PrimaryAppParams logoutParams = GenerateRemReport.getPrimaryAppParams("logout");
            // Reads the stored session TTL string; null means no TTL has been saved.
            final String logoutExpires = RasPrefs.getInstance().readString("com.valsaro.rassdk_session_ttl", null);
            // A missing TTL leaves the value null. Otherwise the remaining time is computed from
            // the context and TTL and stored as a string.
            logoutParams.setSSOTTLREMAINING(logoutExpires != null ? ""+Utility.sessionExpirationRemaining(context1, logoutExpires) : logoutExpires);
            // The report is generated only after the failure action has been added, so the report
            // follows the failed action.
            GenerateRemReport.generateRemReport(context1, logoutParams, flowName, "logout");
        }
    }
}
