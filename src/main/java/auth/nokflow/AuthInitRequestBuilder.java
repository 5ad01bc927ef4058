/*
 * Source for the biometric auth init request. On subscribe it makes sure the manager has a
 * dorroTro client and asks it for an AUTH operation message. It wraps that message in a JSON body
 * with language, transaction, user, device and biometric data, and signs the body into the
 * headers. It emits a single GeneralRequest for the API_AUTH_INIT endpoint and completes; an
 * exception thrown along the way reaches subscribers as onError.
 */
package auth.nokflow;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.valsaro.bassdk.dorrotro.DorroTro;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

import org.json.JSONObject;

public final class AuthInitRequestBuilder implements ObservableOnSubscribe<GeneralRequest> {

    private final BioAuthManager service;
    private final UserInfo userInfo;
    private final String uuid;
    private final String authorization;
    public AuthInitRequestBuilder(BioAuthManager service, UserInfo userInfo, String uuid,
            String authorization) {
        this.service = service;
        this.userInfo = userInfo;
        this.uuid = uuid;
        this.authorization = authorization;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralRequest> e) throws Exception {

        // The client is created and initialised on the manager only when absent; otherwise the
        // existing one is used as is, without calling initClient again.
        if (service.dorroTro == null) {
            service.dorroTro = new DorroTro(service.activity);
            service.dorroTro.initClient();
        }

        // The AUTH operation message from the client is sent as "message" in the body.
        String initOpMessage = service.dorroTro.initOperation(AppSDK2.Operation.AUTH);
        BioAuthManager.logDorroTroPayload("client INIT_AUTH", initOpMessage);

        JSONObject body = new JSONObject();
        body.put("message", initOpMessage);
        body.put("lang", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        body.put("trans_id", userInfo.getTransId());
        body.put("iam", BioAuthManager.buildOauthParams());
        body.put("user_id", userInfo.getUserId());
        body.put("uuid", uuid);
        body.put("platform", BioAuthManager.PLATFORM);
        body.put("DEVICE", DeviceUtils.buildDeviceJson(service.context));
        body.put("biometryType", BasUtils.getBioMetricType());
        body.put("isPushNotificationsEnabled", String.valueOf(DeviceUtils.isPushNotificationEnabled(service.context)));
        // undo the slash escaping of JSONObject
        String stringBody = body.toString().replace("\\/", "/");
        HashMap<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json; charset=utf-8");
        headers.put("authorization", authorization);
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headers.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(service.context));
        // signRequest receives the headers put so far, so x-authorization is added last, and any
        // header added after this line would not be part of its input.
        headers.put("x-authorization", BioAuthManager.signRequest(headers, stringBody));

        AsdkLog.v("buildBasAuthInitRequest start...");
        // The indented form is for the log only; the request carries the compact stringBody.
        AsdkLog.v("body: " + body.toString(4));
        AsdkLog.v("headers: " + headers.keySet());
        AsdkLog.v("endpoint: " + service.getEnvironmentConfig("API_AUTH_INIT"));
        AsdkLog.v("buildBasAuthInitRequest end...");

        // Exactly one item is emitted, then completion, so a downstream flatMap runs once per
        // subscription.
        e.onNext(new GeneralRequest(service.getEnvironmentConfig("API_AUTH_INIT"), headers, stringBody));
        e.onComplete();
    }
}
