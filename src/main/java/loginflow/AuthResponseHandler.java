/*
 * Routes each emitted Response by the runtime type of its result. An AccessTokenResponse is passed
 * to the view model's handleAccessToken, and an AuthCodeResponse is posted to
 * registrationAuthCodeLiveData for observers.
 */
package loginflow;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.utils.Response;

import io.reactivex.functions.Consumer;

public final class AuthResponseHandler implements Consumer<Response> {

    public final AuthViewModel viewModel;

    public AuthResponseHandler(AuthViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Response response) throws Exception {
        // A null response, a null result or a result of any other type is ignored, so nothing is
        // posted and no error reaches the view model.
        if (response != null && response.getResult() != null) {
            if (response.getResult() instanceof AccessTokenResponse) {
                AccessTokenResponse accessTokenResponse = (AccessTokenResponse) response.getResult();
                viewModel.handleAccessToken(accessTokenResponse);
            } else if (response.getResult() instanceof AuthCodeResponse) {
                AuthCodeResponse authCodeResponse = (AuthCodeResponse) response.getResult();
                viewModel.registrationAuthCodeLiveData.postValue(authCodeResponse);
            }
        }
    }
}
