/*
 * Error consumer for the registration auth-code request. It stops loading, fetches the current
 * auth code to build an AuthCodeResponse, then posts to at most one LiveData chosen by the
 * throwable's type and message, and ends with a failed registration analytics event. If fetching
 * the auth code throws, that exception is reported instead of the original error and the handler
 * returns early.
 */
package loginflow;

import com.valsaro.commonssdk.models.AuthCode;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.nalactivitysdk.R;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class RegistrationAuthCodeErrorHandler implements Consumer<Throwable> {

    public final AuthViewModel viewModel;

    public RegistrationAuthCodeErrorHandler(AuthViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Loading is cleared before anything else, so every exit path, including the early return,
        // leaves the loading state off.
        viewModel.setLoading(false);

        AuthCode authCode;
        try {
            // getCurrentAuthCode needs the context. If it fails, the original throwable is neither
            // posted nor sent to analytics.
            authCode = viewModel.repository.getCurrentAuthCode(viewModel.context);
        } catch (Exception exception) {
            viewModel.errorLiveData.postValue(exception);
            // Register auth code failed
            TmoAnalytics.userLoginOutcome(viewModel.isFingerprint() == true ? "Fingerprint_Registration" : "Face Id_Registration",
                    "Auth Code", false, AsdkDateUtils.getDuration())
                    .setLoginFailReason(ExceptionHandler.getInstance().getErrorDetails(exception))
                    .build();
            return;
        }

        // The default response holds the auth code with an empty action list and a null third
        // argument. The branches below set its error message or replace it.
        AuthCodeResponse authCodeResponse = new AuthCodeResponse(authCode, new ArrayList<>(), null);


        // CANCELED is checked first for any exception type and is not treated as a failure. The
        // response is rebuilt with GenerateRemReport's session actions for auth_code and posted as
        // a normal registration result.
        if (throwable.getMessage().contains("CANCELED")) {
            authCodeResponse = new AuthCodeResponse(authCode, GenerateRemReport.getSessionActions("auth_code"), null);
            viewModel.registrationAuthCodeLiveData.postValue(authCodeResponse);
        } else if (throwable instanceof CustomException.DorroTroException) {
            // Only DorroTro code "103" is examined for NO_MATCH and lockout. Other codes go to the
            // generic registration error.
            if(((CustomException.DorroTroException)throwable).getCode().equals("103")) {
                // For this code, NO_MATCH posts false to deregisterLiveData and USER_LOCKOUT posts
                // a face or fingerprint lockout string. Anything else posts the response, with its
                // error message set, to registrationErrorLiveData.
                if (throwable.getMessage() != null && throwable.getMessage().contains("NO_MATCH")) {
                    AsdkLog.e("Got NO_MATCH, deregister:");
                    viewModel.deregisterLiveData.postValue(false);
                } else if (throwable.getMessage() != null && throwable.getMessage().contains("USER_LOCKOUT")) {
                    authCodeResponse.setErrorMessage(throwable.getMessage());
                    viewModel.userLockoutLiveData.postValue(viewModel.context.getString(BasUtils.getBioMetricType().equals(BasUtils.BiometryType.FaceId.toString()) ? R.string.nok_nok_user_lockout_face_error_message : R.string.nok_nok_user_lockout_fingerprint_error_message));
                } else {
                    authCodeResponse.setErrorMessage(throwable.getMessage());
                    viewModel.registrationErrorLiveData.postValue(authCodeResponse);
                }
            } else {
                authCodeResponse.setErrorMessage(throwable.getMessage());
                viewModel.registrationErrorLiveData.postValue(authCodeResponse);
            }
        } else if (throwable.getMessage().contains("USER_LOCKOUT")) {
            authCodeResponse.setErrorMessage(throwable.getMessage());
            // Lockouts from other exception types use the same biometric-type choice of string
            // resource as the DorroTro branch. The response's error message is set but the
            // response itself is not posted.
            viewModel.userLockoutLiveData.postValue(viewModel.context.getString(BasUtils.getBioMetricType().equals(BasUtils.BiometryType.FaceId.toString()) ? R.string.nok_nok_user_lockout_face_error_message : R.string.nok_nok_user_lockout_fingerprint_error_message));
        } else if (throwable instanceof SDKIOException) {
            // An SDKIOException is posted raw to the generic error stream instead of as a
            // registration error response.
            viewModel.errorLiveData.postValue(throwable);
        } else {
            // Any remaining error is wrapped in the auth-code response with its message so
            // observers of registrationErrorLiveData still receive the current auth code.
            authCodeResponse.setErrorMessage(throwable.getMessage());
            viewModel.registrationErrorLiveData.postValue(authCodeResponse);
        }

        // Register auth code failed
        TmoAnalytics.userLoginOutcome(viewModel.isFingerprint() == true ? "Fingerprint_Registration" : "Face Id_Registration",
                "Auth Code", false, AsdkDateUtils.getDuration())
                .setLoginFailReason(throwable.getMessage())
                .build();

    }
}
