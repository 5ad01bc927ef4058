package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.RunnerCallable;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.bio.HttpClient;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Asks the DAT server for the device's DAT with the public key exchanged before (PublicKeyTask).
 * The result is the DAT ("Device_Details"), or empty when the server sends it by push instead.
 */
public class DatTokenTask extends RunnerCallable<String> {
    @Inject
    public Context context;
    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;
    @Inject
    public RemActionFactory remActionFactory;

    public Configuration configuration;

    public DatTokenTask() {
        Injection.instance().getComponent().inject(this);
        configuration = iamAgentStateHolder.getConfiguration();
    }

    public JSONObject buildBody() throws JSONException {
        State state = Store.getInstance().getState();
        JSONObject json = new JSONObject();
        json.put("trans_id", state.userInfo().transId());
        json.put("Device_PK", state.datInfo().initDatPublicKey());
        String fcmId = state.datInfo().fcmId();
        if (fcmId != null && !fcmId.isEmpty()) {
            json.put("FCM_ID", fcmId);
        }
        JSONObject iam = new JSONObject();
        iam.put("client_id", state.userInfo().clientId());
        json.put("iam", iam);
        json.put("device", new IAMHttpUtils(context).buildDeviceJson());
        return json;
    }

    @Override
    public RunnerResponse<String> call() {
        String url = configuration.getDAT_GET_DAT_HTTP_URL();
        RunnerResponse<String> response;
        try {
            ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("DAT_Send", url, null));
            response = new HttpClient(url)
                    .followRedirects(true)
                    .setContentType("application/json; charset=UTF-8")
                    .setMessage(buildBody().toString())
                    .call();
            ActionCreator.getInstance().remAction(remActionFactory.getRemAction("DAT_Response",
                    response.isSuccess() ? null : response.getError()));
            if (response.isSuccess()) {
                String body = response.getResult();
                JSONObject json = body == null || body.isEmpty() ? new JSONObject() : new JSONObject(body);
                response = RunnerResponse.success(json.optString("Device_Details", ""));
            }
        } catch (JSONException e) {
            Timber.e(e, "DAT token request");
            response = RunnerResponse.error(new AgentException(e));
        }
        return response;
    }
}
