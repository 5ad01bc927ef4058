/*
 * Parses one auth code response for the user's msisdn and emits it. The parse is given the
 * manager's shared session action list and preferences. Any exception thrown in subscribe,
 * including one from malformed JSON, reaches subscribers as onError because Observable.create
 * catches it.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.ras.utils.Utility;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

public final class AuthCodeResponseSource implements ObservableOnSubscribe<AuthCodeResponse> {
    public final AuthCodeRequestFunction parent;
    public final String responseJson;

    public AuthCodeResponseSource(AuthCodeRequestFunction parent, String responseJson) {
        this.parent = parent;
        this.responseJson = responseJson;
    }

    @Override
    public final void subscribe(ObservableEmitter<AuthCodeResponse> oe) throws Exception {
        String msisdn = parent.userInfo.getMsisdn();
        AuthCodeResponse abstractResponse = Utility.parseRasAuthCodeResponse(msisdn, responseJson,
                parent.manager.sessionActions, parent.manager.rasPrefs);
        JSONObject jsonObject = new JSONObject(responseJson);
        // When isAuthCode is false the body must contain authorization_code_response. For example,
        // a body of {"error":"x"} with isAuthCode false raises SERVER_ACTIONS carrying the raw
        // body, and nothing is emitted. With isAuthCode true the key is not checked.
        if (!parent.isAuthCode && !jsonObject.has("authorization_code_response")) {
            /*server error*/
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.SERVER_ACTIONS, responseJson);
        }
        oe.onNext(abstractResponse);
    }
}
