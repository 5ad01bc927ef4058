/*
 * Schedules and runs a one-time background job that fetches a DAT once a suitable network is
 * available. startNoNetworkDatWorker packs the environment, client id, transaction id and DAT type
 * into the work input and enqueues the job under a name built from the DAT type. createWork later
 * reads that input back, builds the SDK agent and requests one response. The job reports success
 * both when the agent cannot be built and when the fetch errors, so WorkManager does not retry it
 * in those cases.
 */
package com.valsaro.datsdk.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.RxWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.valsaro.datsdk.DatSdkAgent;
import com.valsaro.datsdk.DatSdkAgentImpl;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.datsdk.utils.DatUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import timber.log.Timber;

public class NoNetworkDatWorker extends RxWorker {
    /**
     * startNoNetworkDatWorker writes these input keys and createWork reads them back.
     */
    public static final String ENVIRONMENT = "ENVIRONMENT";
    public static final String CLIENT_ID = "CLIENT_ID";
    public static final String TRANS_ID = "TRANS_ID";
    public static final String DAT_TYPE = "DAT_TYPE";
    public DatSdkAgent datSdkAgent;

    public NoNetworkDatWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void startNoNetworkDatWorker(Context context, String environment, String clientId, String transId, int datType) {
        Data data = new Data.Builder()
                .putString(ENVIRONMENT, environment)
                .putString(CLIENT_ID, clientId)
                .putString(TRANS_ID, transId)
                .putInt(DAT_TYPE, datType)
                .build();

        WorkManager workManager = WorkManager.getInstance(context);

        // Type 1 may run on any connected network; every other type waits for a metered network.
        NetworkType requiredNetwork = NetworkType.METERED;
        if (datType == 1)
            requiredNetwork = NetworkType.CONNECTED;

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(requiredNetwork)
                .build();

        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(NoNetworkDatWorker.class)
                .setInputData(data)
                .setConstraints(constraints)
                .build();

        // REPLACE cancels any pending job enqueued under the same name, so only the latest
        // parameters for that name are kept.
        workManager.enqueueUniqueWork(DatUtils.getDatTypeString(datType) + "NoNetworkDatWorker", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest);

    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        Data data = getInputData();
        String environment = data.getString(ENVIRONMENT);
        String clientId = data.getString(CLIENT_ID);
        String transId = data.getString(TRANS_ID);
        // An absent type defaults to 1, the type allowed on any connected network.
        int datType = data.getInt(DAT_TYPE, 1);
        try {
            datSdkAgent = DatSdkAgentImpl.getInstance(getApplicationContext(), environment, clientId, transId);
        } catch (ASDKException datSDKException) {
            Timber.e(datSDKException);
            // A failure to create the agent is logged and reported as success, so the job is not
            // retried.
            return Single.just(Result.success());
        }
        Observable<DatResponse> datInfoObservable;
        if (datType == 1)
            datInfoObservable = datSdkAgent.getLDat();
        else
            datInfoObservable = datSdkAgent.getEnrichedDat();
        // take(1) stops after the first response. An error becomes a DatResponse wrapping the
        // exception, and either response maps to success, so no fetched data is passed back as
        // output.
        Single<Result> stringSingle = Single.fromObservable(datInfoObservable
                .take(1)
                .onErrorReturn(new Function<Throwable, DatResponse>() {
                    @Override
                    public DatResponse apply(Throwable throwable) {
                        return new DatResponse(DatUtils.getASDKExceptionFromThrowable(throwable));
                    }
                })
                .map(new Function<DatResponse, Result>() {
                    @Override
                    public Result apply(DatResponse ldatInfoEntity) {
                        return Result.success();
                    }
                }));
        return stringSingle;
    }
}
