/*
 * Asks an SNTP server for the current time and wraps a positive result in a RunnerResponse, either
 * when call runs directly or through the Observable built from this callable.
 */
package com.valsaro.popsigning;

import io.reactivex.Observable;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import timber.log.Timber;

@Deprecated
public class NetworkTimeCallable<T> implements Callable {

  public Observable<RunnerResponse<T>> createRunnerResponseObservable() {
    // If call returns null, the Observable emits an error, because RxJava rejects null values.
    return Observable.fromCallable(this);
  }

  public HttpURLConnection openConnection(String url) throws IOException {
    HttpURLConnection httpUrlConnection = (HttpURLConnection) new URL(url).openConnection();
    return httpUrlConnection;
  }

  @Override
  public RunnerResponse<T> call() {
    long timeNow = 0;

    SntpClient client = new SntpClient();
    client.requestTime("time.google.com", 5 * 1000);
    timeNow = client.getNtpTime();

    RunnerResponse<T> response = null;

    // A time of 0 or less counts as failure, so call returns null instead of a response.
    if (timeNow > 0) {
      response = RunnerResponse.success((T) Long.valueOf(timeNow));
    }

    Timber.d("Network Callable Network Time getNetwork, - timeNow " + timeNow);
    return response;
  }
}
