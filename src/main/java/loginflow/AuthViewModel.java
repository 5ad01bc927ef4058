package loginflow;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.nalactivitysdk.controller.NalController;

/**
 * State of the native login flow whose Rx steps are the other classes of this package: the
 * controller they call, and the LiveData they post each outcome to. All writes use postValue, so
 * the steps may run on any thread.
 */
public class AuthViewModel extends ViewModel {

    public final Context context;
    public final NalController repository;

    // Set when the biometric server asks for the registration to be removed; the next
    // registration auth code request passes it on.
    public boolean deregisterAction;

    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<AccessTokenResponse> accessTokenLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> accessTokenErrorLiveData = new MutableLiveData<>();
    public final MutableLiveData<AuthCodeResponse> registrationAuthCodeLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> registrationAuthCodeErrorLiveData = new MutableLiveData<>();
    public final MutableLiveData<AuthCodeResponse> registrationErrorLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> actionLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> deregisterLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> userLockoutLiveData = new MutableLiveData<>();
    public final MutableLiveData<Throwable> cancelLiveData = new MutableLiveData<>();
    public final MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();

    public AuthViewModel(Context context, NalController repository) {
        this.context = context;
        this.repository = repository;
    }

    public void setLoading(boolean loading) {
        loadingLiveData.postValue(loading);
    }

    /**
     * Anything but a face preference counts as fingerprint, as the analytics labels assume.
     */
    public boolean isFingerprint() {
        return !BasUtils.getPreferredBioMetricType().equals(BasUtils.BiometryType.FaceId.name());
    }

    /**
     * An access token that carries a server action starts that action; any other is the result.
     */
    public void handleAccessToken(AccessTokenResponse accessTokenResponse) {
        String action = accessTokenResponse.getAction();
        if (action != null && !action.isEmpty()) {
            actionLiveData.postValue(action);
        } else {
            accessTokenLiveData.postValue(accessTokenResponse);
        }
    }
}
