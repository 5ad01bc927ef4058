/*
 * Builds the single signed POST request that finishes authentication, emits it and then completes.
 * The body gathers the message, user, OAuth params, device data and biometric flags. The headers
 * carry the authorization, locale and encrypted device id, followed by a signature over them and
 * the body. The endpoint comes from the manager's environment config and is chosen by the
 * isFromPush and isAuthCode flags.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

import org.json.JSONObject;

public final class AuthFinishRequestBuilder implements ObservableOnSubscribe<GeneralRequest> {
    public final BioAuthManager manager;
    public final UserInfo userInfo;
    public final String uuid;
    public final String message;
    public final String authorization;
    public final boolean isAuthCode;
    public final boolean isFromPush;

    public AuthFinishRequestBuilder(BioAuthManager manager, UserInfo userInfo, String uuid, String message,
                                    String authorization, boolean isAuthCode, boolean isFromPush) {
        this.manager = manager;
        this.userInfo = userInfo;
        this.uuid = uuid;
        this.message = message;
        this.authorization = authorization;
        this.isAuthCode = isAuthCode;
        this.isFromPush = isFromPush;
    }

    @Override
    public final void subscribe(ObservableEmitter<GeneralRequest> oe) throws Exception {
        // A null user fails the stream with MISSING_INPUT before any body or header is built,
        // since Observable.create routes the thrown exception to onError.
        if (userInfo == null) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, "OauthParams is null or size is zero");
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("message", message);
        jsonObject.put("lang", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        jsonObject.put("trans_id", userInfo.getTransId());
        jsonObject.put("iam", BioAuthManager.buildOauthParams());
        jsonObject.put("user_id", userInfo.getUserId());
        jsonObject.put("uuid", uuid);
        jsonObject.put("platform", BioAuthManager.PLATFORM);
        jsonObject.put("DEVICE", DeviceUtils.buildDeviceJson(manager.context));
        jsonObject.put("biometryType", BasUtils.getBioMetricType());
        // These boolean flags are sent as the strings true or false, not as JSON booleans.
        jsonObject.put("isDeviceBioCapable", String.valueOf(BasUtils.isBioCapabale()));
        jsonObject.put("isDeviceBioEnrolled", String.valueOf(BasUtils.isBioEnrolled()));
        jsonObject.put("isDeviceBioRegistered", String.valueOf(userInfo.isBioRegistered()));
        jsonObject.put("isPushNotificationsEnabled", String.valueOf(DeviceUtils.isPushNotificationEnabled(manager.context)));
        // org.json escapes each / as \/. Undoing that here means the string that is signed is
        // exactly the body that is sent.
        String json = jsonObject.toString().replace("\\/", "/");
        HashMap<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json; charset=utf-8");
        headers.put("authorization", authorization);
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headers.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(manager.context));
        // The signature is computed from the four headers already in the map and the final body
        // string. It must therefore come after them and after the slash replacement, and changing
        // either afterwards would invalidate it.
        headers.put("x-authorization", BioAuthManager.signRequest(headers, json));


        AsdkLog.v("buildBasAuthFinishRequest starting..." );

        AsdkLog.v("json body" + jsonObject.toString(4) );
        AsdkLog.v("flags isAuthCode: " + isAuthCode );
        AsdkLog.v("flags isFromPush: " + isFromPush );
        // isFromPush takes priority: true gives API_AUTH_FINISH_VERIFY whatever isAuthCode is.
        // Otherwise isAuthCode true gives API_AUTH_CODE_FINISH, and false gives API_AUTH_FINISH.
        String endpointKey = isFromPush ? "API_AUTH_FINISH_VERIFY" : isAuthCode ? "API_AUTH_CODE_FINISH" : "API_AUTH_FINISH";
        String endpoint = manager.getEnvironmentConfig(endpointKey);
        // Only header names are logged; the values carry authorization tokens
        AsdkLog.v("headers" + headers.keySet() );
        AsdkLog.v("endpoint" + endpoint );

        AsdkLog.v("buildBasAuthFinishRequest finished..." );

        // Exactly one request is emitted, then the stream completes.
        oe.onNext(new GeneralRequest(endpoint, headers, json));
        oe.onComplete();
    }
}
