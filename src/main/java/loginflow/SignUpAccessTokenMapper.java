/*
 * Turns an access-token string emitted upstream into the sign-up access-token request, passing the
 * username and headers captured at construction. The third argument to signUpAccessToken is always
 * false here.
 */
package loginflow;

import com.valsaro.commonssdk.models.AccessTokenResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Map;

public final class SignUpAccessTokenMapper implements Function<String, Observable<AccessTokenResponse>> {

    public final AuthViewModel viewModel;
    public final String username;
    public final Map headers;

    public SignUpAccessTokenMapper(AuthViewModel viewModel, String username, Map headers) {
        this.viewModel = viewModel;
        this.username = username;
        this.headers = headers;
    }

    @Override
    public Observable<AccessTokenResponse> apply(String accessToken) throws Exception {
        return viewModel.repository.signUpAccessToken(username, accessToken, false, headers);
    }
}
