package com.valsaro.tmoid.sdk.impl.async;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

abstract public class RunnerCallable<T>  implements Callable<RunnerResponse<T>>
{
    public Observable<RunnerResponse<T>> createRunnerResponseObservable() {
        return Observable.fromCallable(this);
    }

    // must implement the abstract call() method for the Callable interface
    @Override
    public abstract RunnerResponse<T> call();
}
