/*
 * Success consumer for the sign-up access-token request. It records a successful sign-up analytics
 * event, then hands the response to the view model's handleAccessToken, the same call
 * AuthResponseHandler makes for access tokens.
 */
package loginflow;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

public final class SignUpTokenSuccessConsumer implements Consumer<AccessTokenResponse> {

    public final AuthViewModel viewModel;

    public SignUpTokenSuccessConsumer(AuthViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(AccessTokenResponse accessTokenResponse) throws Exception {
        // Signup success
        TmoAnalytics.userLoginOutcome("Login", "Access Token Sign Up", true, AsdkDateUtils.getDuration())
                .build();
        viewModel.handleAccessToken(accessTokenResponse);
    }
}
