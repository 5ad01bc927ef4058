/*
 * Converts a logout HTTP response into a LogoutResponse. It parses the signed-out flag with Gson
 * and records the response as a session action. The returned response pairs that flag with a copy
 * of all pending actions, including the new one. It then clears the pending actions, generates the
 * logout report with the remaining session lifetime, and marks the session invalidated.
 */
package auth;

import android.content.Context;

import com.google.gson.Gson;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.model.LogoutResponse;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import kotlin.Pair;

import okhttp3.Response;

public final class LogoutResponseMapper implements Function<Response, LogoutResponse> {

    public final GeneralRequest request;
    public final LogoutRequester parent;

    public LogoutResponseMapper(LogoutRequester parent, GeneralRequest request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public LogoutResponse apply(Response response) throws Exception {
        final String body = response.body().string();
        AsdkLog.v("parseRasLogoutResponse: " + body);
        // Gson maps the JSON body onto LogoutResponse; only isSignedOut from this result is used
        // below.
        final LogoutResponse logout = new Gson().fromJson(body, LogoutResponse.class);

        GenerateRemReport.getPrimaryAppParams("logout").setStatus("success");
        parent.session.sessionActionBuilder.addExtraAction(new Pair<>("apiHttpStatus", ""+response.code()));
        final SessionAction sessionAction = GenerateRemReport.
                buildApiResponseBody(parent.session.sessionActionBuilder, body, request.getBody(), parent.session.networkTime.getSystemOrCachedTime(), request.getUrl(), "logout");

        if (sessionAction != null) {
            GenerateRemReport.addSessionAction(parent.context, sessionAction, "logout");
            // The new action is added before the snapshot so the returned response includes it.
            parent.session.pendingRequests.add(sessionAction);
        }
        final LogoutResponse logoutResponse = new LogoutResponse(
                logout.isSignedOut(), new ArrayList<>(parent.session.pendingRequests));
        AsdkLog.d("Logout Response " + logoutResponse);
        parent.session.pendingRequests.clear();
        final Context context1 = parent.context;
        final PrimaryAppParams logoutParams = GenerateRemReport.getPrimaryAppParams("logout");
        final String logoutExpires = RasPrefs.getInstance().readString("com.valsaro.rassdk_session_ttl", null);
        // A missing TTL stays null; otherwise the remaining session time is stored as a string.
        logoutParams.setSSOTTLREMAINING(
                logoutExpires != null ? ""+Utility.sessionExpirationRemaining(context1, logoutExpires) : logoutExpires);
        GenerateRemReport.generateRemReport(context1, logoutParams, parent.flowName, "logout");
        // The session is invalidated last, after the report has been generated.
        RasPrefs.sessionHasBeenInvalidated();

        return logoutResponse;
    }
}
