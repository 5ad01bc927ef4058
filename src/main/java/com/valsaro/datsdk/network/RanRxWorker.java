package com.valsaro.datsdk.network;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.RxWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.valsaro.datsdk.utils.DatUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Rx worker run on an LTE/RAN connection that also registers a {@link WifiWorker}
 */
public abstract class RanRxWorker extends RxWorker {

    /**
     * Constructor for {@link RxWorker}. This constructor calls the {@link RxWorker} constructor
     * @param appContext argument
     * @param workerParams Argument
     */
    public RanRxWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * Cancel the job identified by its workName value
     * @param workName
     */
    public static void cancel(Context context, String workName) {
        AsdkLog.d( "Cancelling all WifiWorker and this process: %s", workName);
        WorkManager.getInstance(context).cancelUniqueWork(workName);
        AsdkLog.d("Cancelling WifiWorker...");
        // The unique name matches WIFI_WORKER_KEY_NAME in WifiWorker, so this cancels the pending
        // Wifi registration as well as the named RAN job.
        WorkManager.getInstance(context).cancelUniqueWork("WIFI_NAME");
    }

    /**
     * Creates an instance of {@link Single} which callers can subscribe to for the calling worker thread
     * Errors while registering the WifiWorker give a failure result; a retry result skips doTheWork
     */
    @NonNull
    @Override
    public Single<Result> createWork() {
        AsdkLog.d("LTE/RAN connection is detected, launching the custom rx job...and WifiWorker register");

        AsdkLog.d("Registering WifiWorker when any Wifi connection is detected");
        Data data = this.getInputData();
        String customWorkerClassName = data.getString("RAN_CLASS_WORKER_KEY_NAME");
        Result registerResult;
        // try block to  WifiWorker registry
        try {
            // Below Android O, when DatUtils reports no enriched dat is available yet, the
            // WifiWorker is not registered and the job asks WorkManager to retry later.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !DatUtils.canGetEnrichedDat(getApplicationContext())) {
                registerResult = Result.retry();
            } else {
                // A null or unknown class name throws here and becomes a failure result, but
                // doTheWork still runs because only a retry result skips it.
                Class customUserWorkerClass = Class.forName(customWorkerClassName);
                WifiWorker.init(getApplicationContext(), data.getString("RAN_WORKER_KEY_NAME"), customUserWorkerClass, getInputData());
                registerResult = Result.success();
            }
        } catch (ClassNotFoundException | ASDKException e) {
            AsdkLog.e(e, "Check the params in WifiWorker.init method");
            registerResult = Result.failure();
        }
        //create subscription to doTheWork unless a retry is needed
        return Single.just(registerResult).flatMap(new Function<Result, SingleSource<? extends Result>>() {
            @Override
            public SingleSource<? extends Result> apply(Result work) throws Exception {
                // Result.retry() is compared with equals, so any retry result matches; success and
                // failure both go on to doTheWork, whose result replaces them.
                return !work.equals(Result.retry()) ?
                        doTheWork() :
                        Single.just(work);
            }
        });
    }

    /**
     * Single object to receive a result from the doTheWork methods. Subclasses define their work here
     * @return the result of the work
     */
    @NonNull
    abstract public Single<Result> doTheWork();

}
