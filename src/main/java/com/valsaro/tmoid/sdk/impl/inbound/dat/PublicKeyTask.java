/*
 * Runs the DAT initial registration and returns the server's answer as a RunnerResponse. It loads
 * or creates the device Diffie-Hellman public key and encodes it with the configured encoding. It
 * then posts that key as JSON to the init-registration URL, together with the FCM id, the
 * algorithm, the transaction and client ids and device info. Along the way it records the encoded
 * key in the store through ActionCreator and sends REM actions before the request and after the
 * response. Key failures become an AuthenticationException result; transport errors become an
 * AgentException result through onErrorReturn.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.ConsumerCallback;
import com.valsaro.tmoid.sdk.impl.async.RunnerCallable;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.bio.HttpClient;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoException;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.security.PublicKey;

import javax.crypto.interfaces.DHPublicKey;
import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PublicKeyTask extends RunnerCallable<String> {
    @Inject public IAMAgentStateHolder iamAgentStateHolder;
    @Inject public RemActionFactory remActionFactory;
    @Inject public Context context;
    public Configuration configuration;

    public PublicKeyTask() {
        Injection.instance().getComponent().inject(this);
        // Configuration can only be read after injection, because iamAgentStateHolder is null
        // until then.
        this.configuration = iamAgentStateHolder.getConfiguration();
    }

    @Override
    public RunnerResponse<String> call() {
        RunnerResponse<String> result;
        final String PROTOCOL_KEY_ENCODING = configuration.getDAT_KEY_ENCODING();
        final ConsumerCallback<RunnerResponse<String>> consumerCallback = new ConsumerCallback<>();
        Timber.d("Using PROTOCOL_KEY_ENCODING:" + PROTOCOL_KEY_ENCODING);
        try {
            KeyPairHelper serverKeyPair = new KeyPairHelper();
            // When isDAT_ALWAYS_CREATE_DEVICE_KEYS is true, each call generates and stores a fresh
            // pair instead of reusing the stored one.
            PublicKey deviceKey = serverKeyPair.getDevicePublickKey(configuration.isDAT_ALWAYS_CREATE_DEVICE_KEYS(), context);
            // The cast expects a Diffie-Hellman key; a ClassCastException here is not caught by
            // the CryptoException handler.
            String device_pk = serverKeyPair.encodeDHPublicKey((DHPublicKey) deviceKey, PROTOCOL_KEY_ENCODING);
            Timber.d("device_pk for PublicKeyTask  - ", device_pk);
            String fcmId = Store.getInstance().getState().datInfo().fcmId();
            // The encoded key is put into state before the request is sent, so it is recorded even
            // when the request later fails.
            ActionCreator.getInstance().setInitDatPublicKey(device_pk);
            JSONObject json = new JSONObject();
            try {
                json.put("Device_PK", device_pk);
                // An empty id leaves FCM_ID out of the body; the check calls isEmpty, so fcmId
                // must not be null at this point.
                if (!fcmId.isEmpty()) {
                    json.put("FCM_ID", fcmId);
                }
                json.put("Algorithm", configuration.getDAT_GET_DAT_ENCRYPTION_ALGO());
                json.put("trans_id", Store.getInstance().getState().userInfo().transId());
                JSONObject iamJson = new JSONObject();
                iamJson.put("client_id", Store.getInstance().getState().userInfo().clientId());
                json.put("iam", iamJson);
                json.put("device", new IAMHttpUtils(context).buildDeviceJson());
            } catch (JSONException e) {
                throw new IllegalStateException("unable to build JSON post body", e);
            }
            Timber.d("DAT: INIT_REG: sending request to the server: " + json.toString());
            // The "DAT_Send" REM action goes out before the HTTP request is built.
            ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("DAT_Send",configuration.getDAT_INIT_REG_HTTP_URL(),null));
            HttpClient httpClient = new HttpClient(configuration.getDAT_INIT_REG_HTTP_URL())
                    .setContentType("application/json; charset=UTF-8")
                    .setMessage(json.toString());
            // onErrorReturn turns any stream error into an error RunnerResponse, so the subscriber
            // receives a value rather than an onError signal.
            final Observable<RunnerResponse<String>> observable = httpClient.createRunnerResponseObservable()
                    .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                        @Override
                        public RunnerResponse<String> apply(Throwable ex) throws Exception {
                            return RunnerResponse.error(new AgentException(ex));
                        }
                    });

            observable.subscribe(consumerCallback);
            result = consumerCallback.getResponse();

            // The "DAT_Response" action carries a null error on success and the response's error
            // otherwise.
            ActionCreator.getInstance().remAction(remActionFactory.getRemAction(
                    "DAT_Response",
                    result.isSuccess() ? null : result.getError()));

            Timber.e("Publick Key Server Response :", result.isSuccess() ? "Success" : result.getError().getMessage());

        } catch (CryptoException e) {
            // Reached when the device key cannot be loaded or generated; no HTTP request is made
            // in this case.
            result = RunnerResponse.error(new AuthenticationException(e));
            Timber.e("Public Key Server Exception :", result.getError().getMessage());
        }
        return result;
    }
}
