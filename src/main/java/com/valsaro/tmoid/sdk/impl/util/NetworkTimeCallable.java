/*
 * Asks an NTP server for the current time once per call and wraps it in a successful
 * RunnerResponse. Observable.fromCallable runs call on every subscription, so a resubscribing
 * retry queries the server again.
 */
package com.valsaro.tmoid.sdk.impl.util;

import com.valsaro.popsigning.SntpClient;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

import timber.log.Timber;

public class NetworkTimeCallable<T> implements Callable<RunnerResponse<T>> {

  public Observable<RunnerResponse<T>> createRunnerResponseObservable() {
    return Observable.fromCallable(this);
  }

  @Override
  public RunnerResponse<T> call() throws AgentException {
    long timeNow = 0;
    SntpClient client = new SntpClient();

    client.requestTime("time.google.com", 5000);
    timeNow = client.getNtpTime();
    if (timeNow <= 0) {
      throw new AgentException("Time Now is 0 or less");
    }
    RunnerResponse<T> runnerResponse = RunnerResponse.success((T) (Object) timeNow);
    Timber.v("Network Time getNetwork - timeNow %s", timeNow);
    return runnerResponse;
  }
}
