/*
 * Source for the registration list request. On subscribe it makes sure the manager has a dorroTro
 * client. It builds a small JSON body with language, uuid, transaction id and an iam object
 * holding only the user's client id, signs it into the headers, emits one GeneralRequest for
 * API_REG_LIST and completes.
 */
package auth.nokflow;

import com.valsaro.bassdk.dorrotro.DorroTro;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

import org.json.JSONObject;

public final class RegListRequestBuilder implements ObservableOnSubscribe<GeneralRequest> {

    private final BioAuthManager manager;
    private final UserInfo userInfo;
    private final String uuid;
    private final String authorization;

    public RegListRequestBuilder(BioAuthManager manager, UserInfo userInfo, String uuid,
            String authorization) {
        this.manager = manager;
        this.uuid = uuid;
        this.userInfo = userInfo;
        this.authorization = authorization;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralRequest> e) throws Exception {
        // The client is created and initialised only when missing; the request built below does
        // not read it.
        if (manager.dorroTro == null) {
            manager.dorroTro = new DorroTro(manager.activity);
            manager.dorroTro.initClient();
        }
        JSONObject body = new JSONObject();
        body.put("lang", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        body.put("uuid", uuid);
        body.put("trans_id", userInfo.getTransId());
        // Unlike the init builders, iam here is built from userInfo.getClientId() and not from
        // BioAuthManager.buildOauthParams().
        JSONObject iam = new JSONObject();
        iam.put("client_id", userInfo.getClientId());
        body.put("iam", iam);

        // undo the slash escaping of JSONObject
        String stringBody = body.toString().replace("\\/", "/");
        HashMap<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json; charset=utf-8");
        headers.put("authorization", authorization);
        // Only content-type and authorization are in the map when it is signed; this request sends
        // no device or language header.
        headers.put("x-authorization", BioAuthManager.signRequest(headers, stringBody));

        String url = manager.getEnvironmentConfig("API_REG_LIST");
        e.onNext(new GeneralRequest(url, headers, stringBody));
        e.onComplete();
    }
}
