/*
 * Runs a deregistration off the main thread and reports its outcome to the SDK caller. The
 * constructor pulls in RxUtils through the shared Dagger component. run() then builds a
 * BasDeregisterTask, runs its observable on the network scheduler and delivers the single
 * RunnerResponse on the Android main thread. Any error is turned into an error response before it
 * reaches finish().
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.app.Activity;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.ConsumerCallback;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class BasDeregisterCall extends SdkCallable<String> {


  @Inject
  public RxUtils rxUtils;
  public Activity starterActivity;

  public BasDeregisterCall(Activity activity) {
    Injection.instance().getComponent().inject(this);
    this.starterActivity = activity;

  }


  @Override
  public void run() {
    // A fresh task is built on each run, so it reads the store state current at that moment.
    BasDeregisterTask task = new BasDeregisterTask(starterActivity);
    Observable<RunnerResponse<String>> observable = task.createRunnerResponseObservable();

    // The task's work runs on the network scheduler, and finish() is called on the main thread.
    // onErrorReturn sits after observeOn, so the error mapping also happens on the main thread.
    observable.subscribeOn(rxUtils.getDefaultNetworkScheduler())
      .observeOn(AndroidSchedulers.mainThread())
      .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
        @Override
        public RunnerResponse<String> apply(Throwable throwable) throws Exception {
          // Wrapping the throwable in AgentException means the subscriber gets an error
          // RunnerResponse instead of an onError signal. finish() therefore handles success and
          // failure through one path.
          return RunnerResponse.error(new AgentException(throwable));
        }
      })
      .subscribe(new ConsumerCallback<RunnerResponse<String>>() {
        @Override
        public void accept(@NonNull RunnerResponse<String> response) throws Exception {
          // The outer class is named explicitly because this code is inside an anonymous
          // ConsumerCallback.
          BasDeregisterCall.this.finish(response);
        }
      });


  }
}
