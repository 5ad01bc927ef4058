/*
 * Keeps a usable wall-clock time for when the device's automatic date/time or time-zone setting is
 * off. captureRemoteTime fetches NTP time in the background through NetworkTimeCallable, retrying
 * with growing delays, and stores it with the elapsedRealtime at capture.
 * getCurrentTimeFromNetwork then returns either the device clock or that stored time advanced by
 * the elapsed time since. If a fetch fails without connectivity, a CONNECTIVITY_ACTION receiver is
 * registered, and a later successful fetch unregisters it; captureTimeOnNetworkChange schedules a
 * delayed re-check.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Pair;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.ConsumerCallback;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Fetches the time from an NTP server and caches it together with the
 * elapsed realtime, so the current time can be derived when the device's
 * automatic date/time settings are off.
 */

public final class NetworkTimeUtil {

  public static final String PREFS_NETWORK_TIME_KEY = "recordedTime";
  public static final String PREFS_NETWORK_ELAPSED_TIME_KEY = "recordedElapsedTime";
  public static final int SETTINGS_AUTO_TIME_ON = 1;
  public static final int SETTINGS_AUTO_TIME_ZONE_ON = 1;

  public static final int MAX_RETRY = 3;
  public static final int RETRY_WAIT_TIME = 2; //seconds
  /**
   * Compared against callGap, which is in milliseconds because both of its sides come from
   * elapsedRealtime.
   */
  public static final long CALL_INTERVAL = 20;

  public Context context;
  public Prefs prefs;
  public InternetChangeListener internetChangeListener;
  public Disposable fetchTimeDisposable;
  public Disposable networkChangeDisposable;

  /**
   * Creates the utility with preferences backed by the given context.
   *
   * @param context
   */
  public NetworkTimeUtil(Context context) {
    this.context = context;
    prefs = new Prefs(context);
  }

  /**
   * Both values are written together so getCachedTime can advance the network time by the elapsed
   * time since capture.
   */
  private void cacheTime(long time) {
    prefs.store(PREFS_NETWORK_TIME_KEY, time);
    prefs.store(PREFS_NETWORK_ELAPSED_TIME_KEY, SystemClock.elapsedRealtime());
  }

  /**
   * Uses the elapsed time stored at the last successful cache; with nothing stored, the default 0
   * makes the gap the time since boot.
   */
  private long callGap() {
    return Math.abs(prefs.fetch(PREFS_NETWORK_ELAPSED_TIME_KEY, 0L) -
        SystemClock.elapsedRealtime());
  }

  private void clearFetchTimeDisposable() {
    if (fetchTimeDisposable != null && !fetchTimeDisposable.isDisposed()) {
      fetchTimeDisposable.dispose();
    }
    fetchTimeDisposable = null;
  }

  private void clearNetworkChangeDisposable() {
    try {
      if (networkChangeDisposable != null && !networkChangeDisposable
          .isDisposed()) {
        networkChangeDisposable.dispose();
      }
      networkChangeDisposable = null;
    } catch (Exception ex) {
      Timber.v(ex.getMessage());
    }
  }

  private Disposable fetchNetworkTime() {
    // Each fetch runs on a newly created single-thread executor.
    return new NetworkTimeCallable<>()
        .createRunnerResponseObservable()
        .subscribeOn(Schedulers.from(Executors.newSingleThreadExecutor()))
        .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
          @Override
          public ObservableSource<?> apply(Observable<Throwable>
                                               observable) throws Exception {
            Timber.d("RetryWhen call");
            // Pairs each error with an attempt number from 1 to MAX_RETRY, which decides below
            // whether to wait and resubscribe or give up.
            return observable.zipWith(Observable.range(1, MAX_RETRY),
                new BiFunction<Throwable, Integer, Pair<Throwable, Integer>>() {

                  @Override
                  public Pair<Throwable, Integer> apply(Throwable error,
                                                        Integer attempt)
                      throws Exception {
                    Timber.d("RetryWhen call attempt %d", attempt);
                    return new Pair<>(error, attempt);
                  }
                })
                .flatMap(new Function<Pair<Throwable, Integer>,
                    ObservableSource<?>>() {

                  @Override
                  public ObservableSource<?> apply(Pair<Throwable, Integer>
                                                       attemptPair)
                      throws Exception {
                    int countAttempt = attemptPair.second;
                    Timber.d("RetryWhen call count %d", countAttempt);
                    // Attempts 1 and 2 wait 2^1 = 2 and 2^2 = 4 seconds before resubscribing;
                    // attempt 3 passes the error on, so the server is queried at most three times.
                    if (countAttempt == MAX_RETRY) {
                      return Observable.error(attemptPair.first);
                    } else {
                      return Observable.timer((long) Math.pow(RETRY_WAIT_TIME,
                          countAttempt), TimeUnit.SECONDS);
                    }
                  }
                });
          }
        })
        .onErrorReturn(new Function<Throwable, RunnerResponse<Object>>() {

          @Override
          public RunnerResponse<Object> apply(Throwable t)
              throws Exception {
            // Once retries run out, the final error becomes an error RunnerResponse, so the
            // subscriber below sees both outcomes as values.
            Timber.d("onErrorReturn call");
            return RunnerResponse.error(new AgentException(t));
          }
        })
        .subscribe(new ConsumerCallback<RunnerResponse<Object>>() {

          @Override
          public void accept(RunnerResponse<Object> apiResponse)
              throws Exception {
            // A non-zero time is cached and any pending receiver removed, while a zero time
            // registers the receiver. A failed fetch registers it only when NetworkUtils reports
            // no network, so a failure with connectivity present waits for the next capture call.
            if (apiResponse.isSuccess()) {
              long networkTime = (Long) apiResponse.getResult();
              if (networkTime != 0) {
                Timber.d("Got Network timeManager %s", networkTime);
                cacheTime(networkTime);
                if (internetChangeListener != null) { // In-case of register
                  // for it, unregister it now
                  unRegisterIntenetChangeListener();
                }
              } else {
                registerInternetChangeListener();
              }
            } else {
              if (!new NetworkUtils(context).isNetwork()) {
                registerInternetChangeListener();
              }
            }
            // Runs after success and failure alike, since the fetch is finished either way.
            clearFetchTimeDisposable();
          }
        });
  }

  private long getCachedTime() {
    long cachedTime = prefs.fetch(PREFS_NETWORK_TIME_KEY, 0L);
    long cachedElapsedTime = prefs.fetch
        (PREFS_NETWORK_ELAPSED_TIME_KEY, 0L);
    long elapsedNow = SystemClock.elapsedRealtime();
    // Example: time 1,000,000 cached at elapsed 5,000, read at elapsed 8,000, gives 1,003,000.
    // Returns 0 when nothing is cached or when elapsedRealtime is below the stored value, as after
    // a reboot resets it.
    long currentTime = (cachedTime != 0 && elapsedNow >= cachedElapsedTime)
        ? cachedTime + (elapsedNow - cachedElapsedTime) : 0L;
    return currentTime;
  }

  private boolean isAutoTimeSettingsDisabled() {
    // A missing setting leaves -1, which counts as disabled.
    int autoTime = -1; // Do nothing, just an initialization
    try {
      autoTime = Settings.Global.getInt(context.getContentResolver(),
          Settings.Global.AUTO_TIME);
    } catch (Settings.SettingNotFoundException e) {
      Timber.e(e.getLocalizedMessage());
    }
    return autoTime != SETTINGS_AUTO_TIME_ON;
  }

  private boolean isAutoTimeZoneSettingsDisabled() {
    int autoTimeZone = -1;
    try {
      autoTimeZone = Settings.Global.getInt(context.getContentResolver(),
          Settings.Global.AUTO_TIME_ZONE);
    } catch (Settings.SettingNotFoundException e) {
      Timber.e(e.getLocalizedMessage());
    }
    return autoTimeZone != SETTINGS_AUTO_TIME_ZONE_ON;
  }

  /**
   * Without a context nothing is registered, and a call while a receiver exists does nothing, so
   * each instance holds at most one receiver.
   */
  private void registerInternetChangeListener() {
    Timber.d("Register - Internet connection change");
    if (context == null) {
      return;
    }
    if (internetChangeListener != null) {
      return;
    }
    internetChangeListener = new InternetChangeListener();
    context.registerReceiver(internetChangeListener,
        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  private void unRegisterIntenetChangeListener() {
    Timber.d("Un-Register - Internet connection change");
    if (context == null) {
      return;
    }
    if (internetChangeListener != null) {
      // unregisterReceiver throws IllegalArgumentException for a receiver it does not know; the
      // field is reset either way.
      try {
        context.unregisterReceiver(internetChangeListener);
      } catch (IllegalArgumentException ex) {
        // receiver was not registered
      }
      internetChangeListener = null; // reset
    }
  }

  public synchronized void captureRemoteTime() {

    // Skips fetching when the last cached capture is less than CALL_INTERVAL ago.
    if (callGap() < CALL_INTERVAL) {
      return;
    }
    try {
      fetchTimeDisposable = fetchNetworkTime();
    } catch (Exception ex) {
      Timber.v(ex.getMessage());
    }

  }

  public synchronized void captureTimeOnNetworkChange() {
    Timber.v("Network Time - captureTimeOnNetworkChange");
    // Cancelling a pending check restarts the 3-second delay, so a burst of network changes leads
    // to a single check.
    if (networkChangeDisposable != null)
      clearNetworkChangeDisposable();
    networkChangeDisposable = Observable.just(new NetworkUtils(context))
        .subscribeOn(Schedulers.io())
        .delay(3, TimeUnit.SECONDS)
        .subscribe(new Consumer<NetworkUtils>() {
          @Override
          public void accept(NetworkUtils networkUtils) throws Exception {
            // captureRemoteTime is synchronized, so from this io thread it runs under this
            // instance's lock.
            if (networkUtils.isNetwork())
              captureRemoteTime();

            if (networkChangeDisposable != null)
              clearNetworkChangeDisposable();
          }
        });
  }

  public long getCurrentTimeFromNetwork() {
    long currentTime;
    // The device clock is used only when both automatic time and automatic time zone are on;
    // otherwise the cached network time, which is 0 when nothing has been cached.
    if (!isAutoDateTimeSettingsDisabled()) { // Auto Date/Time settings are ON
      currentTime = System.currentTimeMillis();
      Timber.d("Network Time (Device) : %s", currentTime);
    } else {
      currentTime = getCachedTime();
      Timber.d("Network Time (Network) : %s", currentTime);
    }
    return currentTime;
  }

  /**
   * True when either setting is not on or cannot be read.
   */
  public boolean isAutoDateTimeSettingsDisabled() {
    return isAutoTimeSettingsDisabled() || isAutoTimeZoneSettingsDisabled();
  }
}
