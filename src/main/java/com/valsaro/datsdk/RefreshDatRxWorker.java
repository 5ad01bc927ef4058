/*
 * WorkManager RxWorker that refreshes the DAT through a Single chain. createWork starts from a
 * success value so that the chain is built inside flatMap: a Single created from
 * RefreshDatOnSubscribe feeds RefreshDatFetcher, RefreshDatResultMapper turns the value into a
 * Result, and onErrorReturn lets RefreshDatErrorHandler turn any error into a Result, so the work
 * never ends in error. The string constants are the keys of the worker's input Data.
 */
package com.valsaro.datsdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import timber.log.Timber;

import unnamed.RefreshDatErrorHandler;
import unnamed.RefreshDatFetcher;
import unnamed.RefreshDatOnSubscribe;
import unnamed.RefreshDatResultMapper;

/**
 * This RefreshDatRxWorker extends RxWorker and refreshes the DAT.
 */
public class RefreshDatRxWorker extends RxWorker {
    //input data for the refresh worker
    public static final String DAT_ENVIRONMENT = "Environment";
    public static final String DAT_CLIENT_ID = "ClientId";
    public static final String DAT_TRANSACTION_ID = "TransactionId";
    public static final String DAT_TYPE = "DatType";


    public RefreshDatRxWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        return Single.just(Result.success())
                .flatMap(new Function<Result, SingleSource<? extends Result>>() {
                    @Override
                    public SingleSource<? extends Result> apply(Result result) {
                        // Inside the anonymous Function, this refers to that function rather than
                        // the worker, and that function is what each helper class is given.
                        Single refreshDatSubscribeObservable = Single.create(new RefreshDatOnSubscribe(this));
                        return refreshDatSubscribeObservable.flatMap(new RefreshDatFetcher(this))
                                .map(new RefreshDatResultMapper(this))
                                .onErrorReturn(new RefreshDatErrorHandler(this));

                    }
                });
    }

    @NonNull
    @Override
    public Scheduler getBackgroundScheduler() {
        Timber.d("RefreshDatWorker: getBackgroundScheduler Called");
        return super.getBackgroundScheduler();
    }
}
