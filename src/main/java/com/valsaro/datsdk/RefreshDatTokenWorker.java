package com.valsaro.datsdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import timber.log.Timber;

/**
 * This RefreshDatTokenWorker extends Worker and will enqueue the OneTimeWorkRequest of RefreshDatRxWorker,
 * constrained to a connected network.
 */
public class RefreshDatTokenWorker extends Worker {
    public RefreshDatTokenWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Timber.d("RefreshDatWorker: Dat Refresh Work Started");

        // Only the refresh request waits for a connected network. This worker has no constraint.
        Constraints constraints =  new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        //enqueue request to WorkManager to Enqueue the RefreshDatRxWorker with input Data received by RefreshDatTokenWorker
        //to create work to refresh the DAT
        OneTimeWorkRequest refreshRequest = new OneTimeWorkRequest.Builder(RefreshDatRxWorker.class)
                .setInputData(getInputData())
                .setConstraints(constraints)
                .build();
        // Each run enqueues a separate, non-unique request. Success is returned once it is
        // enqueued, whatever the refresh later does.
        WorkManager.getInstance(getApplicationContext()).enqueue(refreshRequest);
        Timber.d("RefreshDatWorker : enqueued the OneTimeWorkRequest of RefreshDatRxWorker");
        return Result.success();
    }
}
