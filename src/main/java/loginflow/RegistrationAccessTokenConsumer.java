/*
 * Success consumer for the registration access-token request. It resets the deregister flag,
 * routes the response by its response code, and then records a successful registration analytics
 * event on every path that does not throw.
 */
package loginflow;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

public final class RegistrationAccessTokenConsumer implements Consumer<AccessTokenResponse> {

    public final AuthViewModel viewModel;

    public RegistrationAccessTokenConsumer(AuthViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(AccessTokenResponse accessTokenResponse) throws Exception {
        // If action not null launch web view
        viewModel.deregisterAction = false;
        String action = accessTokenResponse.getAction();
        // With code 200, a non-empty action goes to actionLiveData. An empty or null action posts
        // the whole response to accessTokenLiveData.
        if (accessTokenResponse.getResponseCode() == 200) {
            if (action != null && !action.isEmpty()) {
                viewModel.actionLiveData.postValue(accessTokenResponse.getAction());
            } else {
                viewModel.accessTokenLiveData.postValue(accessTokenResponse);
            }
        } else if (accessTokenResponse.getResponseCode() >= 400 && accessTokenResponse.getResponseCode() <= 500) {
            // Codes from 400 to 500 inclusive stop loading and raise the error flag, so 401 lands
            // here. A code such as 302 or 503 posts nothing, yet the analytics below still report
            // success.
            viewModel.setLoading(false);
            viewModel.accessTokenErrorLiveData.postValue(true);
        }
        // Register access token success
        TmoAnalytics.userLoginOutcome(viewModel.isFingerprint() == true ? "Fingerprint_Registration" : "Face Id_Registration",
                "Access Token", true, AsdkDateUtils.getDuration()).build();
    }
}
