/*
 * Success consumer for the registration auth-code request. It clears deregisterAction, posts
 * either an action, the response or an error flag depending on the response code, and then records
 * a successful auth-code analytics event.
 */
package loginflow;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

public final class RegistrationAuthCodeConsumer implements Consumer<AuthCodeResponse> {

    public final AuthViewModel viewModel;

    public RegistrationAuthCodeConsumer(AuthViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(AuthCodeResponse authCodeResponse) throws Exception {
        //On registration success
        // If action not null launch web view
        viewModel.deregisterAction = false;
        String action = authCodeResponse.getAction();

        // Code 200 with a non-empty action is posted as an action string. With no action, the full
        // response goes to registrationAuthCodeLiveData.
        if (authCodeResponse.getResponseCode() == 200) {
            if (action != null && !action.isEmpty()) {
                viewModel.actionLiveData.postValue(authCodeResponse.getAction());
            } else {
                viewModel.registrationAuthCodeLiveData.postValue(authCodeResponse);
            }
        } else if (authCodeResponse.getResponseCode() >= 400 && authCodeResponse.getResponseCode() <= 500) {
            // Only codes 400 through 500 stop loading and flag an error. For example, 500 is
            // included and 501 is not. Codes outside both ranges post nothing but still log
            // success below.
            viewModel.setLoading(false);
            viewModel.registrationAuthCodeErrorLiveData.postValue(true);
        }
        TmoAnalytics.userLoginOutcome(viewModel.isFingerprint() == true ? "Fingerprint_Registration" : "Face Id_Registration",
                "Auth Code", true, AsdkDateUtils.getDuration()).build();
    }
}
