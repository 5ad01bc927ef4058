/*
 * Error consumer for the sign-up access-token request. It records a failed analytics event, then
 * either posts the throwable to errorLiveData or stays silent, depending on the message and the
 * shared RunTimeVariables close-icon flag.
 */
package loginflow;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

public final class SignUpTokenErrorHandler implements Consumer<Throwable> {

    public final AuthViewModel viewModel;

    public SignUpTokenErrorHandler(AuthViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Signup failed
        TmoAnalytics.userLoginOutcome("Login", "Access Token Sign Up", false, AsdkDateUtils.getDuration())
                .setLoginFailReason(throwable.getMessage())
                .build();
        // A null or user-closed-UI message (case-insensitive), unless it is an SDKIOException, is
        // reported only when the close icon was clicked, and the flag is then reset. The null test
        // comes first so equalsIgnoreCase never runs on null.
        if ((throwable.getMessage() == null || throwable.getMessage().equalsIgnoreCase(ExceptionCode.USER_CLOSED_UI.getErrorDescription())) && !(throwable instanceof SDKIOException)) {
            if (RunTimeVariables.getInstance().isWebFlowToolbarCloseIconClicked()) {
                RunTimeVariables.getInstance().setWebFlowToolbarCloseIconClicked(false);
                viewModel.errorLiveData.postValue(throwable);
            }
        } else {
            // Other errors also clear the flag before posting.
            RunTimeVariables.getInstance().setWebFlowToolbarCloseIconClicked(false);
            viewModel.errorLiveData.postValue(throwable);
        }
    }
}
