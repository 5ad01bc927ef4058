package com.valsaro.datsdk.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

/**
 * Worker run on an LTE/RAN connection that also registers a {@link WifiWorker}
 */
public abstract class RanWorker extends Worker {
    /**
     * Constructor for {@link Worker}. This constructor can be called by the calling class or framework
     * after construction to initialize the worker for execution.
     * @param appContext argument
     * @param workerParams Argument
     */
    public RanWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * Registers the WifiWorker and then runs the custom work on the LTE/RAN connection.
     */
    @Override
    public @NonNull Result doWork() {
        AsdkLog.d("LTE/RAN connection is detected, launching the custom job...and WifiWorker register");

        AsdkLog.d("Registering WifiWorker when any Wifi connection is detected");
        Data data = this.getInputData();
        String customWorkerClassName = data.getString("RAN_CLASS_WORKER_KEY_NAME");
        // try block to  WifiWorker registry
        try {
            // A missing class name or a rejected init is only logged; the custom work still runs,
            // so the Wifi to LTE/RAN cycle silently stops after this run.
            Class customUserWorkerClass = Class.forName(customWorkerClassName);
            WifiWorker.init(getApplicationContext(), data.getString("RAN_WORKER_KEY_NAME"), customUserWorkerClass, getInputData());
        } catch (ClassNotFoundException | ASDKException error) {
            AsdkLog.e(error, "Check the params in WifiWorker.init method");
        }

        //do user work in LTE/RAN connection
        return runCustomWork();
    }

    /**
      * Custom work run on the LTE/RAN connection. Subclasses define their work here
      * @return the result of the work
      */
    @NonNull
    abstract public Result runCustomWork();

}
