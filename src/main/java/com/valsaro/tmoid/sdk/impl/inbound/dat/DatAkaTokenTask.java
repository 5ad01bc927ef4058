/*
 * Runs one request that exchanges the stored carrier token for device details. call() reads the
 * token, transaction id, client id and FCM id from the shared Store, builds a JSON body that
 * includes device attributes and a PEM public key from createAkaDatDeviceAttributes, records a REM
 * send action, posts the body with HttpClient, and records a REM response action. A successful
 * reply is narrowed to its Device_Details value. Every failure path inside call() is turned into
 * an error RunnerResponse instead of being thrown.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.valsaro.datsdk.helperlib.sit.Utils;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.ConsumerCallback;
import com.valsaro.tmoid.sdk.impl.async.RunnerCallable;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.bio.HttpClient;
import com.valsaro.tmoid.sdk.impl.inbound.dat.exception.NoAkaTokenException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoUtils;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class DatAkaTokenTask extends RunnerCallable<String> {

    @Inject
    public Context context;

    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;

    @Inject
    public RemActionFactory remActionFactory;

    public Configuration configuration;

    /**
     * Injection must run first: iamAgentStateHolder is null until the component fills it, and the
     * next line reads from it.
     */
    public DatAkaTokenTask() {
        Injection.instance().getComponent().inject(this);
        configuration = iamAgentStateHolder.getConfiguration();
    }

    /**
     * Builds the Device_Attributes object; a CryptoException from reading or encoding the device
     * public key propagates to call().
     */
    @SuppressLint("HardwareIds")
    public JSONObject createAkaDatDeviceAttributes() throws CryptoException {

        Configuration configuration = iamAgentStateHolder.getConfiguration();
        String imsi = null;
        String imei = null;
        String msisdn = null;
        try {

            imsi = Utils.getSubscriberId(context);

            imei = Utils.getDeviceId(context);

            if (configuration.isDAT_USE_HARDCODED_MSISDN()) {
                msisdn = "";
            } else {
                msisdn = Utils.getLine1Number(context);
            }
        } catch (SecurityException e) {
            Timber.e(e, "Using empty values for imsi, imei and msisdn");
        }
        JSONObject device_attributes = new JSONObject();
        try {
            // Only null is filtered here, so the hard-coded flag sends msisdn as an empty string
            // rather than leaving it out.
            if (msisdn != null) {
                device_attributes.put("msisdn", msisdn);
            }
            // A null imsi is turned into an empty string so the equals check below can run, and
            // the empty value is then left out of the object.
            if (imsi == null) {
                Timber.d("telephonyManager.getSubscriberId null, sending hardcoded " + "");
                imsi = "";
            }

            if (imei != null && !imei.equals("")) {
                device_attributes.put("imei", imei);
            }
            if (!imsi.equals("")) {
                device_attributes.put("imsi", imsi);
            }

            RsaKeyPairHelper rsaKeyPairHelper = new RsaKeyPairHelper();
            String pubKeyPem = CryptoUtils.puKToPem(rsaKeyPairHelper.getDevicePublickKey(context));
            device_attributes.put("Pop_Signing_Key", pubKeyPem);
        } catch (JSONException e) {
            throw new IllegalStateException("can't build deviceAttributes element", e);
        }
        return device_attributes;
    }

    /**
     * Returns an error response, never throws, for a missing token, a JSON failure, a crypto
     * failure or any other exception. The IllegalStateException raised while building the body is
     * caught by the final clause and wrapped in AgentException.
     */
    @Override
    public RunnerResponse<String> call() {

        RunnerResponse<String> runnerResponse;
        ConsumerCallback<RunnerResponse<String>> consumerObserved = new ConsumerCallback<RunnerResponse<String>>();
        try {

            // With no carrier token no request is made and no REM action is recorded.
            if (TextUtils.isEmpty(Store.getInstance().getState().sitInfo().akaToken())) {

                runnerResponse = RunnerResponse.error(new NoAkaTokenException());

            } else {

                String transId = Store.getInstance().getState().userInfo().transId();

                final String fcmId = Store.getInstance().getState().datInfo().fcmId();

                JSONObject deviceAttributes = createAkaDatDeviceAttributes();
                final JSONObject commonData = new JSONObject();

                try {
                    commonData.put("trans_id", transId);

                    JSONObject iam = new JSONObject();

                    iam.put("client_id", Store.getInstance().getState().userInfo().clientId());

                    commonData.put("iam", iam);

                    commonData.put("carrier_token", Store.getInstance().getState().sitInfo().akaToken());

                    commonData.put("FCM_ID", fcmId);

                    commonData.put("device", (new IAMHttpUtils(context)).buildDeviceJson());
                    commonData.put("Device_Attributes", deviceAttributes);

                } catch (JSONException e) {
                    throw new IllegalStateException("unable to build JSON post body", e);
                }

                String url = configuration.getDAT_AKA_TOKEN_HTTP_URL();

                // The send action is recorded before the request, and the response action after
                // it, so each attempt logs a pair.
                ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("DAT_Send", url, null));

                HttpClient httpClient = new HttpClient(url);
                // onErrorReturn turns a failed request into an error RunnerResponse, so
                // consumerObserved always receives a response object instead of an error signal.
                httpClient
                        .followRedirects(true)
                        .setContentType("application/json; charset=UTF-8")
                        .setMessage(commonData.toString())
                        .createRunnerResponseObservable()
                        .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                            @Override
                            public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                                return RunnerResponse.error(new AgentException(throwable));
                            }
                        })
                        .subscribe(consumerObserved);

                // The REM response action carries null on success and the request's error on
                // failure.
                runnerResponse = consumerObserved.getResponse();
                ActionCreator.getInstance().remAction(remActionFactory.getRemAction("DAT_Response", runnerResponse.isSuccess() ? null : runnerResponse.getError()));
                if(runnerResponse.isSuccess()) {

                    String response = runnerResponse.getResult();
                    Timber.d("got result: " + response);
                    // The substring test is followed by a real key check. If the text contains
                    // Device_Details but the parsed object has no such top-level key,
                    // runnerResponse keeps the raw body as its success result.
                    if (response.contains("Device_Details")) {
                        JSONObject jResp = new JSONObject(response);
                        if (jResp.has("Device_Details")) {
                            runnerResponse = RunnerResponse.success(jResp.getString("Device_Details"));
                        }
                    } else {
                        runnerResponse = RunnerResponse.error(new AgentException("Unable to get Dat using APP Token"));
                    }
                }else{
                  runnerResponse = RunnerResponse.error(new AgentException("Unable to get Dat using APP Token"));
                    Timber.e("DAT Aka Token Error :",runnerResponse.getError().getMessage());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            runnerResponse = RunnerResponse.error(new AuthenticationException(e));
            Timber.e("DAT JSONException :",runnerResponse.getError().getMessage());
        } catch (CryptoException e) {
            e.printStackTrace();
            runnerResponse = RunnerResponse.error(new AgentException(e));
            Timber.e("DAT CryptoException :",runnerResponse.getError().getMessage());
        }catch (Exception e) {
            e.printStackTrace();
            runnerResponse = RunnerResponse.error(new AgentException(e));
            Timber.e("DAT Aka Token Exception :",runnerResponse.getError().getMessage());
        }
        return runnerResponse;
    }
}
