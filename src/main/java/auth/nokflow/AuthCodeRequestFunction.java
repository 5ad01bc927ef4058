/*
 * Turns each raw server response string into a deferred Observable that parses it as an auth code
 * response. The parsing runs in AuthCodeResponseSource only when the returned Observable is
 * subscribed, and it uses this function's manager, user and isAuthCode flag.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class AuthCodeRequestFunction implements Function<String, Observable<AuthCodeResponse>> {
    public final BioAuthManager manager;
    public final UserInfo userInfo;
    public final boolean isAuthCode;

    public AuthCodeRequestFunction(BioAuthManager manager, UserInfo userInfo, boolean isAuthCode) {
        this.manager = manager;
        this.userInfo = userInfo;
        this.isAuthCode = isAuthCode;
    }

    @Override
    public final Observable<AuthCodeResponse> apply(String responseJson) throws Exception {
        return Observable.create(new AuthCodeResponseSource(this, responseJson));
    }
}
