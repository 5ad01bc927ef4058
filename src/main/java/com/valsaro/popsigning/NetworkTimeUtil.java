package com.valsaro.popsigning;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.provider.Settings;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.valsaro.tmoid.sdk.impl.async.ConsumerCallback;
import com.valsaro.tmoid.sdk.impl.util.InternetChangeListener;

import unnamed.RetryDelayMapper;
import unnamed.RetryCountZipper;

/**
 * Utility class for obtaining current network time.
 * This class is deprecated.
 */
@Deprecated
public final class NetworkTimeUtil {

    public static final String PREFS_NETWORK_TIME_KEY = "recordedTime";

    public static final String PREFS_NETWORK_ELAPSED_TIME_KEY = "recordedElapsedTime";

    public static NetworkTimeUtil instance;

    private static final Scheduler NTP_SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor());

    public Context context;

    public Prefs prefs;

    public Disposable networkDisposable;

    public InternetChangeListener connectivityListener;

    public NetworkTimeUtil(Context context) {
        this.context = context;
        this.prefs = new Prefs(this.context);
    }

    public static NetworkTimeUtil init(Context context) {
        // Lazily created and never replaced, so the context passed on the first call is the one
        // kept and later contexts are ignored. The check is not synchronized.
        if (instance == null) instance = new NetworkTimeUtil(context);
        return instance;
    }

    /**
     * Synchronized, Time-Share Safe NTP Request.
     */
    public synchronized void captureRemoteTime() {
        // Skips the request when the last recording is under 20 ms old. With nothing recorded, the
        // stored elapsed time defaults to 0, so the distance equals the device uptime.
        if (elapsedSinceRecord() < 20) return;
        Disposable ntpDisp = requestNetworkTime();
        if (ntpDisp == null) return;
        if (ntpDisp.isDisposed()) ntpDisp.dispose();
    }

    public synchronized void captureTimeOnNetworkChange() {
        if (networkDisposable != null) cancelCaptureSubscription();
        // Any capture still pending is cancelled first, so at most one runs. NetworkUtils.init
        // runs now, but isNetwork is only queried after the 3 second delay.
        networkDisposable = Observable.just(NetworkUtils.init(context))
            .subscribeOn(Schedulers.io())
            .delay(3L, TimeUnit.SECONDS)
            .subscribe(new Consumer<NetworkUtils>() {
                @Override
                public void accept(NetworkUtils networkUtils) {
                    if (networkUtils.isNetwork()) captureRemoteTime();
                    // Clears the field once the run ends, so the next network change starts a
                    // fresh subscription.
                    cancelCaptureSubscription();
                }
            });
    }

    /**
     * Stores a time recording along with a timestamp, by using SharedPreferences.
     * The call to elapsedRealtime() provides an elapsedTime since device startup which
     * will allow us to calculate the elapsedTime between calls to guess the time
     *
     * @param timeToCache Time to cache
     */
    public final void saveRecordedTime(long timeToCache) {
        // The time and its elapsedRealtime reference are written as a pair. estimateCurrentTime
        // adds the elapsed time since this reference to the stored time.
        prefs.store(PREFS_NETWORK_TIME_KEY, timeToCache);
        prefs.store(PREFS_NETWORK_ELAPSED_TIME_KEY, SystemClock.elapsedRealtime());
    }

    /**
     * Returns the current network time.
     * If automatic date/time settings are enabled, then device time is returned
     *
     * @return The current, estimated network time.
     */
    public long getCurrentTimeFromNetwork() {
        // If Auto Date/Time settings are enabled, do not use NTP time estimation.
        if (!isAutoDateTimeSettingsDisabled()) return System.currentTimeMillis(); // Use base device time

        // Otherwise, return our best guess for the current time
        return estimateCurrentTime();
    }

    /**
     * Returns the absolute time elapsed since the last recording
     *
     * @return Elapsed time in milliseconds since the recorded timestamp
     */
    public final long elapsedSinceRecord() {
        // elapsedRealtime restarts at boot, so the stored reference can be larger than now. abs
        // turns that into a distance: stored 900,000 with now 100,000 gives 800,000.
        return Math.abs(prefs.fetch(PREFS_NETWORK_ELAPSED_TIME_KEY, 0L) - SystemClock.elapsedRealtime());
    }

    public final void cancelCaptureSubscription() {
        // Can be called repeatedly. It is also called from inside the subscriber it disposes.
        if (networkDisposable == null) return;
        if (!networkDisposable.isDisposed()) networkDisposable.dispose();
        networkDisposable = null;
    }

    /**
     * Method to determine whether or not AUTO DATE/TIME settings are turned off on the system
     * This method is used to determine whether the NTP time estimate is used
     *
     * @return - True if DATE/TIME settings are DISABLED
     */
    public boolean isAutoDateTimeSettingsDisabled() {
        // Estimation is used when either setting is off. A setting that is not found counts as
        // off.
        return (isAutoTimeDisabled() || isAutoTimeZoneDisabled());
    }

    /**
     * Requests and calculates to obtain correct network time
     * Keeps retrying 3 times to obtain valid network time before giving up
     *
     * @return Disposable - Disposable holding subscribed context
     */
    public final Disposable requestNetworkTime() {
        // All calls share one single-thread executor. Errors are paired with range(1, 3), which
        // limits the number of retries to three.
        return new NetworkTimeCallable<>().createRunnerResponseObservable()
            // Link callable to be run on single thread executor
            .subscribeOn(NTP_SCHEDULER)
            .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                    return throwableObservable.zipWith(Observable.range(1, 3), new RetryCountZipper(this))
                        .flatMap(new RetryDelayMapper(this));
                }
            })
            .onErrorReturn(new Function<Throwable, RunnerResponse<Object>>() {
                @Override
                public RunnerResponse<Object> apply(Throwable throwable) {
                    // Turns the final failure into an error response, so the subscriber below
                    // handles it instead of an onError.
                    return RunnerResponse.error(new Exception(throwable));
                }
            })
            .subscribe(new ConsumerCallback<RunnerResponse<Object>>() {
                @Override
                public void accept(RunnerResponse<Object> response) {
                    // A successful response is expected to hold a Long. A value of 0 means no time
                    // was obtained.
                    if (response.isSuccess()) {
                        // Obtain retrieved NTP time
                        long networkTime = (Long) response.getResult();
                        // If NTP time is 0, no time was obtained
                        if (networkTime == 0L) registerConnectivityListener();  // Listen for network changes to try again
                        else {
                            saveRecordedTime(networkTime);
                            // Once a time has been saved, the listener registered after an earlier
                            // failure is no longer needed.
                            if (connectivityListener != null) unregisterConnectivityListener(); // Internet was down, but since we captured time, we can stop
                        }
                    } else {
                        // If failed without a connection, wait for a network change
                        if (!NetworkUtils.init(context).isNetwork()) registerConnectivityListener();
                    }
                }
            });
    }

    /**
     * Based on time recording and elapsedTime since recording, estimates current network time
     *
     * @return Current network estimate
     */
    public final long estimateCurrentTime() {
        long recordedTime = prefs.fetch(PREFS_NETWORK_TIME_KEY, 0L);
        long recordedTimestamp = prefs.fetch(PREFS_NETWORK_ELAPSED_TIME_KEY, 0L);
        long delta;

        // With no recording this returns 0, not an estimate.
        if (recordedTime == 0L) delta = 0; // Does not matter, there was no previous recording...
        else if (SystemClock.elapsedRealtime() < recordedTimestamp) return 0L; // Rebooted since the recording
        else delta = SystemClock.elapsedRealtime() - recordedTimestamp; // Time since last NTP call

        // Recorded 1,000,000 at elapsed 50,000, with elapsed now 110,000, gives 1,060,000.
        return recordedTime + delta;
    }

    /**
     * Internal method to determine the state/status of Android settings option Auto Date And Time
     *
     * @return True - If Auto Date And Time setting is off or not found, False otherwise
     */
    public final boolean isAutoTimeDisabled() {
        // -1 stays when the setting is missing. Only the value 1 counts as enabled.
        int autoTimeSetting = -1;
        try {
            autoTimeSetting = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME);
        } catch (Settings.SettingNotFoundException ex) {
            // Exception handled with default value of -1 already set
        }
        return autoTimeSetting != 1;
    }

    /**
     * Internal method to determine the state/status of Android settings option Auto Time Zone
     *
     * @return True - If Auto Time Zone setting is off or not found, False otherwise
     */
    public final boolean isAutoTimeZoneDisabled() {
        int autoTSetting = -1;
        try {
            autoTSetting = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE);
        } catch (Settings.SettingNotFoundException e) {
            // Exception handled with default value of -1 already set
        }
        return autoTSetting != 1;
    }

    /**
     * Register a broadcast receiver for network connectivity changes
     * This listener will monitor Network-Change events while the SDK is running, if no initial reading is had.
     */
    @SuppressWarnings("deprecation")
    public final void registerConnectivityListener() {
        // No-op without a context. Each call creates and registers a new receiver and stores it in
        // the field.
        if (context == null || connectivityListener != null) return;
        connectivityListener = new InternetChangeListener();
        context.registerReceiver(connectivityListener, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public final void unregisterConnectivityListener() {
        if (context == null) return;
        if (connectivityListener != null) {
            try {
                // Android throws IllegalArgumentException for a receiver that is not registered.
                // The field is cleared either way.
                context.unregisterReceiver(connectivityListener);
            } catch (IllegalArgumentException ignored) {
                // Was not attached
            }
            connectivityListener = null;
        }
    }

}
