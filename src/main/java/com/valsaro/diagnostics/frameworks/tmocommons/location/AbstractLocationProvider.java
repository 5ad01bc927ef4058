package com.valsaro.diagnostics.frameworks.tmocommons.location;

import android.location.Location;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.location.LocationListener;
import com.valsaro.diagnostics.issueassist.locationfreshness.model.LocationFreshnessEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Abstract class providing location updates functionality.
 * <p/>
 * Subjects should register {@link LocationListener} implementation providing {@link LocationRequestParameters}.
 * <p/>
 * This base class automatically recalculates optimal location request parameters basing on requests from subjects.
 * <p/>
 * This class also calls onLocationUpdatesRequested() method which in implementation based on
 * {@link LocationRequestParameters} triggers location updates requests.
 * <p/>
 * Implementing classes are responsible for requesting and analyzing location updates with use of
 * {@link LocationRequestParameters} and calling {@link #handleLocationChange(Location)}
 * when new location is available running passed {@link HandlerThread#getLooper()}.
 */
public abstract class AbstractLocationProvider {

    /**
     * Fresh location validity period after which location is considered as old and will not be used
     * for location requests.
     */
    public static final long LOCATION_VALIDITY_PERIOD_MS = 1920000;

    /**
     * The first location delivered to the forced-request listener releases the waiting caller.
     */
    private static final int COUNT_DOWN_VALUE = 1;

    private static final String LOCATION_PROVIDER_THREAD = "LOCATION_PROVIDER_THREAD (%s)";

    /**
     * This is the upper bound on how long getForcedLocation blocks its caller.
     */
    private static final long TIME_TO_WAIT_FOR_LOCATION_DATA_MILLIS = 4900;
    /**
     * This map is guarded by its own monitor, separately from the synchronized methods that lock
     * this.
     */
    private final Map<LocationListener, LocationRequestParameters> locationListenersParametersMap = new HashMap<>();
    /**
     * This handler's thread is used to run location updating services in background
     */
    public HandlerThread handlerThread;
    private boolean running;
    private LocationRequestParameters currentLocationRequestParameters = LocationRequestParameters.DEFAULT_LOCATION_REQUEST_PARAMETERS;
    private Location location;
    /**
     * This time is on the elapsedRealtime clock. It is reset to 0 by stop().
     */
    private long lastUpdateTimeMillis;

    /**
     * Based on location listeners current {@link LocationRequestParameters} calculates optimal parameters
     * and if optimal parameters are different from current ones then current parameters are updated.
     * Also after recalculation location request is triggered.
     */
    private LocationRequestParameters calculateNewOptimalParametersAndRequestLocation() {
        // Recomputes the parameters from every registered listener. Updates are re-requested only
        // when the result differs, so registering identical parameters triggers no new request.
        LocationRequestParameters newOptimalParameters;
        synchronized (locationListenersParametersMap) {
            newOptimalParameters = LocationRequestParameters
                    .calculateOptimalLocationRequestParameters(locationListenersParametersMap.values());
        }
        if (!currentLocationRequestParameters.equals(newOptimalParameters)) {
            currentLocationRequestParameters = newOptimalParameters;
            requestLocationUpdates();
        }
        return currentLocationRequestParameters;
    }

    private void postLocationEvent(Location location) {
        LocationFreshnessEvent locationFreshnessEvent = new LocationFreshnessEvent();
        locationFreshnessEvent.setLocation(location);
        locationFreshnessEvent.submit();
    }

    /**
     * Request to forcibly obtain location information.
     * The forced sampling is based on balanced power location.
     *
     * @return a location or null, if none found
     */
    public Location getForcedLocation() {
        // Registering with 5000/1000 ms forced parameters lowers the optimal intervals and
        // triggers a fresh request. The finally block unregisters the listener, which restores the
        // earlier parameters. This blocks the calling thread for up to 4900 ms.
        final CountDownLatch countDownLatch = new CountDownLatch(COUNT_DOWN_VALUE);

        // Balanced power means medium to high accuracy, return as soon as possible
        final LocationRequestParameters FORCED_LOCATION_REQ_PARAMS = LocationRequestParameters.getForceUpdateLocationRequestParameters(LocationRequestParameters.DEFAULT_LOCATION_ACCURACY);

        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                countDownLatch.countDown();
            }
        };
        registerLocationListener(locationListener, FORCED_LOCATION_REQ_PARAMS);

        try {
            // The await result is ignored. On a timeout, getLocation() may still return a cached
            // location, or null.
            countDownLatch.await(TIME_TO_WAIT_FOR_LOCATION_DATA_MILLIS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ie) {
            Timber.e("logExceptionWithStackTrace" + ie.getStackTrace());
        } finally {
            unregisterLocationListener(locationListener);
        }

        return getLocation();
    }

    public synchronized Location getLocation() {
        // A location expires 1,920,000 ms (32 minutes) after its update. For example, if it was
        // updated at 1,000,000 ms elapsed, it is returned until 2,920,000 ms and is null from
        // 2,920,001 ms on.
        if (location == null || SystemClock.elapsedRealtime() - LOCATION_VALIDITY_PERIOD_MS > lastUpdateTimeMillis) {
            return null;
        }
        return location;
    }

    /**
     * Stores the value and its time with no null check, then posts a LocationFreshnessEvent.
     * Passing null clears the cached location.
     */
    public void handleLocationChange(Location location) {
        this.location = location;
        this.lastUpdateTimeMillis = SystemClock.elapsedRealtime();
        postLocationEvent(location);
    }

    public synchronized boolean isRunning() {
        return running;
    }

    /**
     * When new location is provided this method is invoked so that this can be delivered to
     * other location listeners. This method should be invoked from:
     * {@link LocationListener#onLocationChanged(Location)}.
     */
    public synchronized void onLocationChanged(Location location) {
        // A null location is ignored here, so it never clears the cached one.
        if (location == null) {
            return;
        }
        handleLocationChange(location);
        Timber.i(String.format("New location provided: %s, by: %s", location, getClass().getSimpleName()));
        synchronized (locationListenersParametersMap) {
            // Iterating over a copy lets a listener unregister itself during the callback without
            // a ConcurrentModificationException.
            for (LocationListener locationListener : new HashSet<>(locationListenersParametersMap.keySet())) {
                locationListener.onLocationChanged(location);
            }
        }
    }

    /**
     * Called when location updates has to be performed. Basing on {@link LocationRequestParameters}
     * particular location requests has to be made.
     *
     * @param locationRequestParameters {@link LocationRequestParameters} that have to be
     *                                  used to perform locationUpdatesRequested.
     * @param looper                    looper which has to be used in the process of locationUpdatesRequested.
     */
    public abstract void onLocationUpdatesRequested(
            LocationRequestParameters locationRequestParameters, Looper looper);

    /**
     * Called when provider is started
     */
    public abstract void onStart();

    /**
     * Called when provider is stopped
     */
    public abstract void onStop();

    /**
     * Registers new location listener with location request parameters it receives.
     */
    public LocationRequestParameters registerLocationListener(
            LocationListener locationListener,
            LocationRequestParameters locationRequestParameters) {
        Timber.i("New location listeners registered with location request parameters: " + locationRequestParameters);
        synchronized (locationListenersParametersMap) {
            // Registering the same listener again replaces its parameters.
            locationListenersParametersMap.put(locationListener, locationRequestParameters);
        }
        return calculateNewOptimalParametersAndRequestLocation();
    }

    /**
     * Requests for location updates basing on currently resolved optimal {@link LocationRequestParameters}.
     */
    public synchronized LocationRequestParameters requestLocationUpdates() {
        // Before start(), registrations only recompute the parameters. The actual request waits
        // until the provider is running.
        if (running) {
            onLocationUpdatesRequested(currentLocationRequestParameters, handlerThread.getLooper());
        } else {
            Timber.e("Location provider stopper, cannot request location updates");
        }
        return currentLocationRequestParameters;
    }

    public synchronized void start() {
        if (!running) {
            running = true;
            // Each start creates a new background-priority thread, because a quit HandlerThread
            // cannot be restarted.
            handlerThread = new HandlerThread(String.format(LOCATION_PROVIDER_THREAD, getClass().getSimpleName()),
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
            // onStart runs after the thread has started, so its looper is available to
            // requestLocationUpdates.
            onStart();
        } else {
            Timber.d(String.format("Location provider: %s already started", getClass().getName()));
        }
    }

    public synchronized void stop() {
        if (running) {
            // The cached location and time are cleared, so getLocation() returns null after stop.
            handlerThread.quit();
            running = false;
            lastUpdateTimeMillis = 0;
            location = null;
            onStop();
        } else {
            Timber.d(String.format("Location provider: %s already stopped", getClass().getName()));
        }
    }

    /**
     * Unregister location listener basing upon provided listener.
     * After unregistration location request is performed.
     */
    public LocationRequestParameters unregisterLocationListener(
            LocationListener locationListener) {
        // Removing a listener that is not registered changes nothing except triggering a
        // recalculation.
        synchronized (locationListenersParametersMap) {
            locationListenersParametersMap.remove(locationListener);
        }
        return calculateNewOptimalParametersAndRequestLocation();
    }
}
