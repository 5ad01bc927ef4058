/*
 * Parses a raw token response synchronously and returns it only while its session id and
 * time-to-live count as valid. Otherwise it throws a NO_SESSION exception, which map turns into
 * onError.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.ras.utils.Utility;

import io.reactivex.functions.Function;

public final class TokenValidationMapper implements Function<String, AccessTokenResponse> {
    public final BioAuthManager manager;
    public final String token;
    public final UserInfo userInfo;

    public TokenValidationMapper(BioAuthManager bioAuthManager, UserInfo userInfo, String str) {
        manager = bioAuthManager;
        this.userInfo = userInfo;
        token = str;
    }

    @Override
    public AccessTokenResponse apply(String str) throws Exception {
        // Unlike AccessTokenSubscriber, there is no "token" key check and no exemption for a
        // non-empty action, so every response must pass the session check. The token field goes
        // where that class passes its clientId.
        AccessTokenResponse parseRasAccessTokenResponse = Utility.parseRasAccessTokenResponse(userInfo.getMsisdn(), str, manager.sessionActions, manager.rasPrefs, token);
        if (Utility.isSessionValid(parseRasAccessTokenResponse.getAccessToken().getSsoSessionId(), parseRasAccessTokenResponse.getAccessToken().getSsoSessionTtl())) {
            return parseRasAccessTokenResponse;
        }
        throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NO_SESSION, "session is expired or invalid");
    }
}
