/*
 * Error consumer for the biometric auth-code request. It logs the throwable, records a failed
 * login-outcome analytics event, then posts to at most one of the view model's LiveData streams,
 * chosen by the error's type and message. The branches are tested in order and the first match
 * wins, so an earlier type test takes priority over message text tested later.
 */
package loginflow;

import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.nalactivitysdk.R;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

public final class BasAuthCodeErrorHandler implements Consumer<Throwable> {

    public final AuthViewModel viewModel;

    public BasAuthCodeErrorHandler(AuthViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        AsdkLog.v(EventHandler.buildMessage(throwable, new StringBuilder("basAuthCode: error: ")));
        // The analytics label comes from isFingerprint(): true gives the fingerprint label and
        // anything else the face label. The fail reason uses ExceptionHandler's error details
        // rather than the raw message.
        TmoAnalytics.userLoginOutcome(viewModel.isFingerprint() == true ? "Fingerprint_Authentication" : "Face Id_Authentication", "Auth Code", false, AsdkDateUtils.getDuration())
                .setLoginFailReason(ExceptionHandler.getInstance().getErrorDetails(throwable))
                .build();
        // A server-actions exception carries the action in its message, and that message is what
        // gets posted to actionLiveData.
        if (throwable instanceof ServiceException.ServerActionsException) {
            AsdkLog.v("basAuthCode: error with actions, launching... WEB_ACTION");
            viewModel.actionLiveData.postValue(throwable.getMessage());
        } else if (throwable instanceof CustomException.DorroTroException && (viewModel.repository.containsDeregisterAction(throwable.getMessage())
                || throwable.getMessage() != null && throwable.getMessage().contains("NO_MATCH"))) {
            AsdkLog.v("basAuthCode: error from NOK NOK, error contains deregister action");
            // deregisterAction is stored on the view model before posting, so
            // RegistrationAuthCodeMapper sends it with the next registration request. It is
            // recomputed from the same message instead of reusing the condition above.
            viewModel.deregisterAction = viewModel.repository.containsDeregisterAction(throwable.getMessage());
            viewModel.deregisterLiveData.postValue(viewModel.deregisterAction);
        } else if (throwable.getMessage().contains("USER_LOCKOUT")) {
            // The lockout string resource is picked by comparing BasUtils.getBioMetricType() with
            // the FaceId name: face text on a match, fingerprint text otherwise.
            viewModel.userLockoutLiveData.postValue(viewModel.context.getString(BasUtils.getBioMetricType().equals(BasUtils.BiometryType.FaceId.toString()) ? R.string.nok_nok_user_lockout_face_error_message : R.string.nok_nok_user_lockout_fingerprint_error_message));
        } else if (throwable.getMessage().contains("no lock")) {
            viewModel.userLockoutLiveData.postValue(viewModel.context.getString(R.string.no_lock_error_message));
        } else if (throwable instanceof CustomException.DorroTroException && throwable.getMessage().contains("CANCELED")) {
            viewModel.cancelLiveData.postValue(throwable);
        } else {
            viewModel.errorLiveData.postValue(throwable);
        }

    }

}
