/*
 * Builds the signed deregistration request. It makes sure the manager has an initialized operation
 * client, asks it for a delete-registration message and wraps that with user, device and locale
 * fields in a JSON body. It signs headers and body, then emits one GeneralRequest for the
 * configured delete endpoint and completes.
 */
package auth.nokflow;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.valsaro.bassdk.dorrotro.DorroTro;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

import org.json.JSONObject;

public final class DeregisterRequestSource implements ObservableOnSubscribe<GeneralRequest> {
    public final BioAuthManager manager;
    public final String uuid;
    public final UserInfo userInfo;
    public final String authToken;

    public DeregisterRequestSource(BioAuthManager bioAuthManager, UserInfo userInfo, String uuid, String authToken) {
        manager = bioAuthManager;
        this.uuid = uuid;
        this.userInfo = userInfo;
        this.authToken = authToken;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralRequest> observableEmitter) throws Exception {
        // The client is created lazily and stored on the manager, so later subscriptions reuse it,
        // and initClient runs only on that first creation.
        if (manager.dorroTro == null) {
            manager.dorroTro = new DorroTro(manager.activity);
            manager.dorroTro.initClient();
        }
        String message = manager.dorroTro.initOperation(AppSDK2.Operation.DELETE_REG);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("lang", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        jsonObject.put("message", message);
        jsonObject.put("uuid", this.uuid);
        jsonObject.put("trans_id", this.userInfo.getTransId());
        jsonObject.put("deleteAll", 1);
        jsonObject.put("user_id", this.userInfo.getUserId());
        jsonObject.put("platform", BioAuthManager.PLATFORM);
        jsonObject.put("biometryType", BasUtils.getBioMetricType());
        jsonObject.put("DEVICE", DeviceUtils.buildDeviceJson(this.manager.context));
        // The push setting is sent as the string "true" or "false", not as a JSON boolean.
        jsonObject.put("isPushNotificationsEnabled", String.valueOf(DeviceUtils.isPushNotificationEnabled(this.manager.context)));
        // JSONObject.toString escapes forward slashes as "\/"; undoing that here means the
        // signature below is computed over exactly the text that is sent.
        String body = jsonObject.toString().replace("\\/", "/");
        HashMap<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json; charset=utf-8");
        // The signature is computed before the authorization header is added
        String signature = BioAuthManager.signRequest(headers, body);
        // At signing time the map held only content-type, so neither header added here is part of
        // what was signed.
        headers.put("authorization", this.authToken);
        headers.put("x-authorization", signature);
        // The URL comes from the manager's "API_REG_DELETE" configuration entry.
        observableEmitter.onNext(new GeneralRequest(this.manager.getEnvironmentConfig("API_REG_DELETE"), headers, body));
        observableEmitter.onComplete();
    }
}
