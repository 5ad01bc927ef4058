/*
 * Converts a raw access-token HTTP response into an AccessTokenResponse and records it for
 * reporting. It reads the body once, adds the HTTP status and response details to the session's
 * action builder, and parses the token using the session's pending actions and preferences. It
 * then clears those pending actions. When an id_token.direct value is present, it also starts a
 * push-values check.
 */
package auth;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.datsdk.internal.InternalRequestAgentKt;
import com.valsaro.environmentsdk.Environment;
import com.valsaro.ras.utils.Utility;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

public final class AccessTokenResponseMapper implements Function<Response, AccessTokenResponse> {

    public final GeneralRequest request;
    public final AccessTokenRequester parent;

    public AccessTokenResponseMapper(AccessTokenRequester parent, GeneralRequest request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public AccessTokenResponse apply(Response response) throws Exception {
        // The flow is marked successful as soon as a response arrives, before the body is parsed.
        GenerateRemReport.getPrimaryAppParams(parent.eventName).setStatus("success");

        // OkHttp's string() reads and closes the body, so the text is kept in a local variable for
        // both the report and the parser.
        String responseBody = response.body().string();
        // The status is added before the session action is built so that it is part of that
        // action; for example, a 401 response is stored as "401".
        parent.session.sessionActionBuilder.addExtraAction(new Pair<>("apiHttpStatus", ""+response.code()));
        SessionAction sessionAction = GenerateRemReport.buildApiResponseBody(parent.session.sessionActionBuilder, responseBody, request.getBody(), parent.session.networkTime.getSystemOrCachedTime(), request.getUrl(), parent.eventName);
        AccessTokenResponse accessTokenResponse =  Utility.parseRasAccessTokenResponse(parent.clientId, responseBody, response.code(), parent.session.pendingRequests, parent.session.prefs, parent.flowTag);
        // Pending actions are cleared only after the parser has received them.
        parent.session.pendingRequests.clear();

        if (accessTokenResponse.getAccessToken() != null) {
            String id_token = accessTokenResponse.getAccessToken().getIdTokens().get("id_token.direct");
            RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
            String clientId = runTimeVariables.getClientId();
            // Enum valueOf throws IllegalArgumentException if the stored environment string
            // matches no constant name.
            Environment environment = Environment.valueOf(runTimeVariables.getEnvironment());
            // The push check runs only when a direct id token exists and the user is not flagged
            // as a "not me" user.
            if (!RunTimeVariables.getInstance().isNotMeUser() && id_token != null) {
                InternalRequestAgentKt.InternalRequestAgent(clientId, environment).checkPushValues(id_token, "passwordAuth");
            }
        }

        if (sessionAction != null)
            GenerateRemReport.addSessionAction(parent.context, sessionAction, parent.eventName);
        return accessTokenResponse;
    }
}
