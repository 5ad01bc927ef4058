/*
 * Error consumer for the forgot-password access-token request. It records a failed analytics event
 * with the raw message, then posts either a lockout message or the error itself. It reads and
 * resets the shared RunTimeVariables flag for the web-flow toolbar close icon.
 */
package loginflow;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

public final class ForgotPasswordTokenErrorHandler implements Consumer<Throwable> {

    public final AuthViewModel viewModel;

    public ForgotPasswordTokenErrorHandler(AuthViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        TmoAnalytics.userLoginOutcome("Login", "Access Token Forgot Password", false, AsdkDateUtils.getDuration())
                .setLoginFailReason(throwable.getMessage())
                .build();
        // An ASDKException whose code equals BAD_REQUEST's error code is shown as a lockout, and
        // the exception's own message is the posted text.
        if (throwable instanceof ASDKException && ((ASDKException) throwable).getCode().equals(ExceptionCode.BAD_REQUEST.getErrorCode())) {
            viewModel.userLockoutLiveData.postValue(((ASDKException) throwable).getMessage());
        } else if (throwable.getMessage().equalsIgnoreCase(ExceptionCode.USER_CLOSED_UI.getErrorDescription()) && !(throwable instanceof SDKIOException)) {
            if (RunTimeVariables.getInstance().isWebFlowToolbarCloseIconClicked()) {
                RunTimeVariables.getInstance().setWebFlowToolbarCloseIconClicked(false);
                viewModel.errorLiveData.postValue(throwable);
            }
        } else {
            // Every other error also clears the flag, so a stale click cannot cause a later
            // user-closed error to be posted.
            RunTimeVariables.getInstance().setWebFlowToolbarCloseIconClicked(false);
            viewModel.errorLiveData.postValue(throwable);
        }
    }
}
