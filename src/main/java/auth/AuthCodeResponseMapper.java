/*
 * Converts a raw auth-code HTTP response into an AuthCodeResponse, records the response for
 * reporting, and resets the session's pending actions. After the reset, this response's session
 * action is the only pending entry.
 */
package auth;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.ras.utils.Utility;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

public final class AuthCodeResponseMapper implements Function<Response, AuthCodeResponse> {

    public final GeneralRequest request;
    public final AuthCodeRequester parent;

    public AuthCodeResponseMapper(AuthCodeRequester parent, GeneralRequest request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public AuthCodeResponse apply(Response response) throws Exception {
        GenerateRemReport.getPrimaryAppParams(parent.eventName).setStatus("success");

        // The body can be read only once, so it is captured here and reused for both the report
        // and the parser.
        String responseBody = response.body().string();
        parent.session.sessionActionBuilder.addExtraAction(new Pair<>("apiHttpStatus", "" + response.code()));
        SessionAction sessionAction = GenerateRemReport.buildApiResponseBody(parent.session.sessionActionBuilder, responseBody, request.getBody(), parent.session.networkTime.getSystemOrCachedTime(), request.getUrl(), parent.eventName);
        AuthCodeResponse authCodeResponse =
                Utility.parseRasAuthCodeResponse(parent.clientId, responseBody, response.code(), parent.session.pendingRequests, parent.session.prefs);
        // Clearing happens after parsing, then the new action is added, so pending requests end up
        // holding exactly this response's action; the access-token parser receives that list.
        parent.session.pendingRequests.clear();
        if (sessionAction != null) {
            GenerateRemReport.addSessionAction(parent.context, sessionAction, parent.eventName);
            parent.session.pendingRequests.add(sessionAction);
        }
        return authCodeResponse;
    }
}
