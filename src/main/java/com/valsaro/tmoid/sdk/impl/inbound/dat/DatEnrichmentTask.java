/*
 * Sends the device public key and transaction id over a specific mobile network to an enrichment
 * URL. call() builds the JSON body from the Store and records a REM send action. It then binds the
 * whole process to the given Network, posts through HttpClientLte, clears the binding and records
 * a REM response action. The task's caller supplies the Network, and a null one clears any binding
 * instead of setting one.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.ConsumerCallback;
import com.valsaro.tmoid.sdk.impl.async.RunnerCallable;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.HttpClientLte;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class DatEnrichmentTask extends RunnerCallable<String> {

    public Configuration configuration;

    @Inject
    public Context context;

    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;

    @Inject
    public RemActionFactory remActionFactory;

    public static final long CONNECTION_TIMEOUT = 15000L;

    public Network lteNetwork;

    /**
     * Injection must come before reading the configuration, because iamAgentStateHolder is empty
     * until then.
     */
    public DatEnrichmentTask(Network lteNetwork) {
        Injection.instance().getComponent().inject(this);
        configuration = iamAgentStateHolder.getConfiguration();
        this.lteNetwork = lteNetwork;
    }

    @Override
    public RunnerResponse<String> call() {
        ConsumerCallback<RunnerResponse<String>> consumerObserved = new ConsumerCallback<RunnerResponse<String>>();

        RunnerResponse<String> runnerResponse;

        configuration.getDAT_KEY_ENCODING();

        final JSONObject enrichData = new JSONObject();

        // A JSONException here becomes an IllegalStateException that nothing in call() catches, so
        // it escapes to the caller instead of becoming an error response.
        try {
            String devicePK = Store.getInstance().getState().datInfo().initDatPublicKey();
            String transId = Store.getInstance().getState().userInfo().transId();
            enrichData.put("trans_id", transId);
            enrichData.put("Device_PK", devicePK);
            Timber.d("device_pk for DatEnrichmentTask - ", devicePK);
        } catch (JSONException e) {
            throw new IllegalStateException("unable to build JSON post body", e);
        }

        String url = configuration.dat_ENRICHMENT_HTTP_URL();

        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("DAT_Enrichment", url, null));

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        //on android 23+ we limit requests to go through the lte network using bindProcessToNetwork
        final int sdk = android.os.Build.VERSION.SDK_INT;
        // On API 23 and above the instance method is used, and on API 21–22 the static one. Below
        // 21 no binding is made, and the request relies only on the Network passed to
        // HttpClientLte.
        if (sdk >= Build.VERSION_CODES.M) {
            connectivityManager.bindProcessToNetwork(lteNetwork);
        } else if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager.setProcessDefaultNetwork(lteNetwork);
        }

        url.replace("https", "http");
        HttpClientLte httpsClientLte = new HttpClientLte(url, lteNetwork);
        httpsClientLte
                .followRedirects(true)
                .setMethod("POST")
                .setContentType("application/json")
                .setHeader("Content-Type", "application/json")
                .setMessage(enrichData.toString())
                .createRunnerResponseObservable()
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(consumerObserved);

        //release the process binding to the lte network again
        final int sdk1 = android.os.Build.VERSION.SDK_INT;
        // Passing null removes the process-wide binding. The binding is cleared right after
        // subscribe returns, so it covers only the work done before that point.
        if (sdk1 >= Build.VERSION_CODES.M) {
            connectivityManager.bindProcessToNetwork(null);
        } else if (sdk1 >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager.setProcessDefaultNetwork(null);
        }

        runnerResponse = consumerObserved.getResponse();
        // On failure, the error that onErrorReturn wrapped in AgentException is what reaches the
        // REM action and the log.
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("DAT_Enrichment_Response", runnerResponse.isSuccess() ? null : runnerResponse.getError()));
        Timber.e("Enriched Server Response :", runnerResponse.isSuccess() ? "Success" : runnerResponse.getError().getMessage());
        return runnerResponse;
    }
}
