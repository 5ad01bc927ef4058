/*
 * Runs a two-stage relay on top of WorkManager. init checks its arguments and enqueues this worker
 * as unique work "WIFI_NAME", constrained to an unmetered network. Its input data carries the name
 * of a RanWorker or RanRxWorker subclass and a work name. When that network is available, doWork
 * reads the two values back and enqueues the named subclass as unique work under the given name,
 * constrained to a metered network and given the same input data. RanWorker and RanRxWorker call
 * init again when they run, so each metered run re-arms the unmetered stage, and the loop goes on
 * until a stage is cancelled or fails to enqueue the next one.
 */
package com.valsaro.datsdk.network;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.concurrent.TimeUnit;

/**
 * Worker run on a Wifi connection that registers the custom worker for the next LTE/RAN connection
 */
public class WifiWorker extends Worker {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Unique work name shared by every WifiWorker request. RanRxWorker.cancel cancels the same
     * literal, so the two values must stay equal.
     */
    private static final String WIFI_WORKER_KEY_NAME = "WIFI_NAME";

    /**
     * Constructor for {@link Worker}. This constructor can be called by the calling class or framework
     * after construction to initialize the worker for execution.
     * @param appContext argument
     * @param workerParams Argument
     */
    public WifiWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * Registers the WifiWorker for the given custom worker class without params
     */
    @Keep
    public static void init(Context context, String workName, Class<? extends ListenableWorker> workerClass) throws ASDKException{
        AsdkLog.d("initializing the register of WifiWorker class when Wifi connection is detected without params");
        // Null params adds no extra keys; the two routing keys are still written.
        init(context, workName, workerClass, null);
    }

    /**
     * Registers the WifiWorker for the given custom worker class and merges params into the input
     * data that both stages receive.
     */
    @Keep
    public static void init(Context context, String workName, Class<? extends ListenableWorker> workerClass, Data params) throws ASDKException{
        AsdkLog.d("Initializing WifiWorker's class register when Wifi connection is detected");
        // validate args
        if(context == null) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_APPLICATION_CONTEXT, "WorkerManager needs application context");
        }

        // The TV check comes before the name and class checks. On a television the call returns
        // without enqueuing anything and without throwing, even when the other arguments are
        // invalid.
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            //do not execute init method if android device is tv
            return;
        }

        if(workName == null || workName.isEmpty()) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.INVALID_ARGUMENTS, "Valid name must be specified");
        }
        if(workerClass == null) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.INVALID_ARGUMENTS, "Class must be passed as argument");
        }

        // asSubclass throws ClassCastException when the class does not extend the target. The
        // nested tries therefore accept a subclass of either RanWorker or RanRxWorker and reject
        // anything else, such as a plain Worker.
        try {
            workerClass.asSubclass(RanWorker.class);
        } catch (ClassCastException cce) {
            try {
                workerClass.asSubclass(RanRxWorker.class);
            } catch (ClassCastException cce2) {
                throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.INVALID_ARGUMENTS, "Class must be child of RanWorker class of RanRxWorker class");
            }
        }

        // doWork here and the Ran workers read these two keys back to find the class and the
        // unique name to enqueue.
        Data.Builder dataBuilder = new Data.Builder()
                .putString("RAN_CLASS_WORKER_KEY_NAME", workerClass.getName())
                .putString("RAN_WORKER_KEY_NAME", workName);

        if(params != null) {
            // putAll runs after the routing keys, so a params entry named
            // RAN_CLASS_WORKER_KEY_NAME or RAN_WORKER_KEY_NAME overwrites them.
            dataBuilder.putAll(params.getKeyValueMap());
        }

        Data jobdata = dataBuilder.build();

        WorkManager workManager = WorkManager.getInstance(context);
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WifiWorker.class)
                .setInputData(jobdata)
                .setConstraints(constraints).build();
        // REPLACE cancels any pending WifiWorker, so at most one unmetered stage is queued and the
        // data from the latest call wins.
        workManager.enqueueUniqueWork(WIFI_WORKER_KEY_NAME, ExistingWorkPolicy.REPLACE, request);

        request.getId();
    }

    /**
     * Registers the custom worker class to run when an LTE/RAN connection is detected
     * @return failure if the custom worker class is not found, success otherwise
     */
    @Override
    public @NonNull
    Result doWork() {
        AsdkLog.d("Wifi connection detected... ");

        Data data = getInputData();
        String customWorkerClassName = data.getString("RAN_CLASS_WORKER_KEY_NAME");
        String customWorkName = data.getString("RAN_WORKER_KEY_NAME");

         AsdkLog.d("Registering %s class with worker name: %s when LTE/RAN connection is detected", customWorkerClassName, customWorkName);
        try {
            Class customUserWorkerClass = Class.forName(customWorkerClassName);
            WorkManager workManager = WorkManager.getInstance(getApplicationContext());
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.METERED)
                    .build();
            // Exponential backoff starting at 10000 ms applies when the custom worker returns
            // retry. RanRxWorker does this below Android O when DatUtils.canGetEnrichedDat is
            // false, giving waits of about 10 s, then 20 s, then 40 s between attempts.
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(customUserWorkerClass)
                    .setInputData(data)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS)
                    .setConstraints(constraints).build();
            // Keyed by the caller's work name with REPLACE, so a second registration under the
            // same name replaces the first rather than running beside it.
            workManager.enqueueUniqueWork(customWorkName, ExistingWorkPolicy.REPLACE, request);

            request.getId();
        } catch (ClassNotFoundException error) {
            AsdkLog.e(error.getMessage());
            // Failure enqueues no metered stage, which ends the relay for this work name.
            return Result.failure();
        }
        return Result.success();
    }
}
