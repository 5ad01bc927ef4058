/*
 * Parses a raw token response, rejects it unless it has a "token" key and a live session, runs a
 * push-value check when an id token is present, and emits the parsed response. Exceptions thrown
 * from subscribe are delivered downstream as onError by Observable.create.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.datsdk.internal.InternalRequestAgentKt;
import com.valsaro.environmentsdk.Environment;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.ras.utils.Utility;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

public final class AccessTokenSubscriber implements ObservableOnSubscribe<AccessTokenResponse> {
    public final AccessTokenMapper parent;
    public final String token;

    public AccessTokenSubscriber(AccessTokenMapper accessTokenMapper, String str) {
        parent = accessTokenMapper;
        token = str;
    }

    @Override
    public void subscribe(ObservableEmitter<AccessTokenResponse> emitter) throws Exception {
        AccessTokenResponse parseRasAccessTokenResponse = Utility.parseRasAccessTokenResponse(parent.userInfo.getMsisdn(), token, parent.manager.sessionActions, parent.manager.rasPrefs, parent.clientId);
        // A body with no top-level "token" key skips every check and ends in the SERVER_ACTIONS
        // exception below, carrying the whole body as its message; a body that is not JSON makes
        // the JSONObject constructor throw instead.
        if (new JSONObject(token).has("token")) {
            String action = parseRasAccessTokenResponse.getAction();
            // The session check applies only when the response carries no action, so a non-empty
            // action lets the response through even if the session is no longer valid.
            if ((action == null || action.isEmpty()) && !Utility.isSessionValid(parseRasAccessTokenResponse.getAccessToken().getSsoSessionId(), parseRasAccessTokenResponse.getAccessToken().getSsoSessionTtl())) {
                throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NO_SESSION, "session is expired or invalid");
            }

            if (parseRasAccessTokenResponse.getAccessToken() != null) {
                String idToken = parseRasAccessTokenResponse.getAccessToken().getIdTokens().get("id_token.direct");
                String clientId = RunTimeVariables.getInstance().getOauthParams().get("client_id");
                String environment = RunTimeVariables.getInstance().getEnvironment();
                if (idToken != null) {
                    // The check runs synchronously inside subscribe with the "bioAuth" label;
                    // Environment.valueOf throws if the stored environment name matches no
                    // constant.
                    InternalRequestAgentKt.InternalRequestAgent(clientId, Environment.valueOf(environment))
                            .checkPushValues(idToken, "bioAuth");
                }
            }

            emitter.onNext(parseRasAccessTokenResponse);
            return;
        }
        throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.SERVER_ACTIONS, token);
    }
}
