/*
 * Source for the biometric registration init request. On subscribe it checks its inputs and asks
 * the manager's dorroTro client for a REG operation message. It builds a JSON body around that
 * message with the SSO session id, language, transaction, device and biometric data, signs it into
 * the headers, emits one GeneralRequest for API_REG_INIT and completes. A failed check throws
 * before any request is built, and the exception reaches subscribers as onError.
 */
package auth.nokflow;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

import org.json.JSONObject;

/*
    build registration biometrics initial request
 */
public final class BioRegInitRequestBuilder implements ObservableOnSubscribe<GeneralRequest> {

    private final BioAuthManager service;
    private final UserInfo userInfo;
    private final String sessionId;
    private final String uuid;
    private final String authorization;

    public BioRegInitRequestBuilder(BioAuthManager service, UserInfo userInfo, String sessionId, String uuid, String authorization) {
        this.service = service;
        this.userInfo = userInfo;
        this.sessionId = sessionId;
        this.uuid = uuid;
        this.authorization = authorization;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralRequest> e) throws Exception {
        // The checks run in this order and the first failure wins: a null userInfo gives
        // MISSING_INPUT, a user with bio off gives BIO_NOT_ENABLED, and only after those is
        // sessionId checked.
        if (userInfo == null) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, "UserInfo is null or invalid");
        }
        if (!userInfo.isBioEnabled()) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.BIO_NOT_ENABLED, "bio feature is not enabled");
        }
        // Both null and "" are rejected, because the id is sent as sso_session_id in the body.
        if(sessionId == null || sessionId.isEmpty()) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, "sessionId is null or empty");
        }
        // Assumes service.dorroTro was already created and initialised by an earlier step; unlike
        // the other builders, it is not created here.
        String iniReg = service.dorroTro.initOperation(AppSDK2.Operation.REG);
        JSONObject body = new JSONObject();
        body.put("sso_session_id", sessionId);
        body.put("message", iniReg);
        body.put("lang", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        body.put("trans_id", userInfo.getTransId());
        body.put("iam", BioAuthManager.buildOauthParams());
        body.put("DEVICE", DeviceUtils.buildDeviceJson(service.context));
        body.put("uuid", uuid);
        body.put("biometryType", BasUtils.getBioMetricType());
        body.put("isPushNotificationsEnabled", String.valueOf(DeviceUtils.isPushNotificationEnabled(service.context)));
        // undo the slash escaping of JSONObject
        String stringBody = body.toString().replace("\\/", "/");
        HashMap<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json; charset=utf-8");
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headers.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(service.context));
        headers.put("authorization", authorization);
        // Signed last, so every header put above is in the map passed to signRequest.
        headers.put("x-authorization", BioAuthManager.signRequest(headers, stringBody));
        e.onNext(new GeneralRequest(service.getEnvironmentConfig("API_REG_INIT"), headers, stringBody));
        e.onComplete();
    }
}
