/*
 * Sends the device's encoded DH public key to a registration endpoint, with any previously stored
 * key sent alongside it. call looks up the registration URL for the current environment when
 * subscribed, logs it, then hands off to createRegistrationRequest. That method builds the JSON
 * body with buildRegistrationBody and POSTs it on the IO scheduler. After a successful response it
 * clears the stored old key in RunTimeVariables, so later bodies leave out Old_Device_PK.
 * Subscribers get the sent body paired with the response, and get hands out one shared instance.
 */
package com.valsaro.datsdk.apiCalls;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.networkhandler.operations.NetworkCallable;
import com.valsaro.popsigning.KeyAgentImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Dat initialization:
 * 1. call datinit to register the device DH public key
 */
public class DoDatInitRegistrationCall {
    /**
     * Holds the single instance that get creates lazily.
     */
    public static DoDatInitRegistrationCall instance;


    private DoDatInitRegistrationCall() {
    }

    //TODO - set singleton semantcics in one location
    public synchronized static DoDatInitRegistrationCall get() {
        // get is synchronized, so concurrent first callers cannot each pass this null check and
        // build separate instances.
        if (instance == null) {
            instance = new DoDatInitRegistrationCall();
        }
        return instance;
    }


    /**
     * Nothing is looked up or sent until subscription, because Observable.create runs its lambda
     * once per subscriber.
     */
    public Observable<Pair<String, Response>> call(Context context) {
        return Observable.create((ObservableOnSubscribe<String>) emitter ->
                emitter.onNext(EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RunTimeVariables.getInstance().
                        getEnvironment(), "API_DAT_INIT_REG")))
                .doOnNext(s -> {
                    Log.i("URL DoDatInit", "url: " + s);
                })
                .flatMap(s -> createRegistrationRequest(context, s));

    }

    /*
    Post the registration payload to the given url, paired with the payload sent
     */
    private ObservableSource<Pair<String, Response>> createRegistrationRequest(Context context, String url) throws ASDKException {
        NetworkCallable<Response> networkCallable = new NetworkCallable<>();
        networkCallable.setName("Dat Init Reg");
        networkCallable.setPreventDuplicates(true);
        // The old key is read before the body is built, so the map step below compares against the
        // exact value that went into Old_Device_PK.
        String sentOldPublicKey = RunTimeVariables.getInstance().getEncodeDevicePublicKey();
        String dharray = buildRegistrationBody(context);
        Timber.d("dat init registration Request: " + dharray);
        // subscribeOn moves the POST off the caller's thread, and share lets several subscribers
        // reuse one request instead of each starting its own.
        return networkCallable.applyHeaders("Content-Type", "application/json")
                .applyUrl(url)
                .applyRequestMethod("POST")
                .applyPayload(dharray)
                .asObservable()
                .observeOn(Schedulers.io())
                .map(response -> {
                    // The old key is cleared only on success and only if it is still the value
                    // that was sent; a null or empty value means no Old_Device_PK was sent, so
                    // nothing is cleared.
                    if (response.isSuccessful() && sentOldPublicKey != null && !sentOldPublicKey.isEmpty()
                            && sentOldPublicKey.equals(RunTimeVariables.getInstance().getEncodeDevicePublicKey())) {
                        RunTimeVariables.getInstance().setEncodeDevicePublicKey("");
                    }
                    // The body is paired with the response whatever its status, so callers can see
                    // what was posted.
                    return Pair.create(dharray, response);
                })
                .subscribeOn(Schedulers.io())
                .share();
    }

    /*
    Build the payload for Dh post
     */
    public final String buildRegistrationBody(Context context) throws ASDKException {
        String encodedPublicKey = KeyAgentImpl.getInstance().encodeDHPublicKey("NODE_JS_COMPATIBLE");
        Timber.d("Generated encoded public key: " + encodedPublicKey + " at alias: " + RunTimeVariables.getInstance().getEnvironment() + "asdk_dat_key");
        JSONObject finalObj = new JSONObject();
        try {
            finalObj.put("Device_PK", encodedPublicKey);
            String oldEncodedPublicKey = RunTimeVariables.getInstance().getEncodeDevicePublicKey();
            // Old_Device_PK is added only for a non-empty stored key; a stored "" leaves the field
            // out entirely.
            if (oldEncodedPublicKey != null && !oldEncodedPublicKey.isEmpty()) {
                finalObj.put("Old_Device_PK", oldEncodedPublicKey);
            }

            finalObj.put("FCM_ID", RunTimeVariables.getInstance().getFcmId());
            finalObj.put("Algorithm", "AES-256-CBC");
            finalObj.put("trans_id", RunTimeVariables.getInstance().getTransId());
            JSONObject jsonObjectIam = new JSONObject();
            jsonObjectIam.put("client_id", RunTimeVariables.getInstance().getClientId());
            finalObj.put("iam", jsonObjectIam);
            finalObj.put("device", DeviceUtils.buildDeviceJson(context));
            return finalObj.toString();

        } catch (JSONException e) {
            // JSON failures surface as an unchecked IllegalStateException rather than an
            // ASDKException.
            throw new IllegalStateException("unable to build JSON post body", e);
        }
    }
}
