/*
 * Builds one signed POST request that finishes registration, emits it and then completes. The body
 * ties together the SSO session id, message, OAuth params, stored user id, device data and
 * biometry type. The headers carry the authorization, locale and encrypted device id plus a
 * signature. isRegCode picks API_REG_CODE_FINISH when true and API_REG_FINISH when false.
 */
package auth.nokflow;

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

public final class RegFinishRequestBuilder implements ObservableOnSubscribe<GeneralRequest> {
    public final BioAuthManager manager;
    public final UserInfo userInfo;
    public final String sessionId;
    public final String uuid;
    public final String message;
    public final boolean isRegCode;
    public final String authorization;

    public RegFinishRequestBuilder(BioAuthManager manager, UserInfo userInfo, String sessionId, String uuid,
                                   String message, boolean isRegCode, String authorization) {
        this.manager = manager;
        this.userInfo = userInfo;
        this.sessionId = sessionId;
        this.uuid = uuid;
        this.message = message;
        this.isRegCode = isRegCode;
        this.authorization = authorization;
    }

    @Override
    public final void subscribe(ObservableEmitter<GeneralRequest> oe) throws Exception {
        // Both checks run before anything is built: a null user, or a null or empty sessionId,
        // fails the stream with MISSING_INPUT.
        if (userInfo == null) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, "UserInfo is null or invalid");
        }

        if (sessionId == null || sessionId.isEmpty()) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, "sessionId is null or empty");
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sso_session_id", sessionId);
        jsonObject.put("message", message);
        jsonObject.put("lang", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        jsonObject.put("trans_id", userInfo.getTransId());
        jsonObject.put("iam", BioAuthManager.buildOauthParams());
        // The user id comes from stored preferences, not from userInfo. If none is stored, the
        // null value makes org.json drop the user_id key.
        jsonObject.put("user_id", manager.rasPrefs.readString("com.valsaro.userId", null));
        jsonObject.put("platform", BioAuthManager.PLATFORM);
        jsonObject.put("DEVICE", DeviceUtils.buildDeviceJson(manager.context));
        jsonObject.put("uuid", uuid);
        jsonObject.put("biometryType", BasUtils.getBioMetricType());
        // Of the device flags, only this one is sent here, as the string true or false; the bio
        // capability flags of the auth finish body are not included.
        jsonObject.put("isPushNotificationsEnabled", String.valueOf(DeviceUtils.isPushNotificationEnabled(manager.context)));
        // Undoes org.json's \/ escaping before signing, so the signed text matches the body that
        // is sent.
        String jsonBody = jsonObject.toString().replace("\\/", "/");
        HashMap<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json; charset=utf-8");
        headers.put("authorization", authorization);
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headers.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(manager.context));
        // The signature covers the four headers above and the final body, so it has to be added
        // last.
        headers.put("x-authorization", BioAuthManager.signRequest(headers, jsonBody));
        String endpoint = manager.getEnvironmentConfig(isRegCode ? "API_REG_CODE_FINISH" : "API_REG_FINISH");
        GeneralRequest germRequest = new GeneralRequest(endpoint, headers, jsonBody);
        oe.onNext(germRequest);
        oe.onComplete();
    }
}
