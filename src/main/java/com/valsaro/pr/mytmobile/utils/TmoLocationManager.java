/*
 * Tracks the device location through the fused location provider and reports progress and results
 * as named events on an RxBus. A single instance is created lazily by getTmoLocationManager; it
 * subscribes to application lifecycle events and starts updates from its constructor. Going to the
 * background or shutting down removes the update callback, and coming to the foreground restarts
 * it. LocationUpdateCallback keeps a fix in lastLocation only if it is the first one or lies more
 * than 500 metres from the stored one, and broadcasts it. After the first result the request
 * switches from a 1-second to a 5-minute interval. Every broadcast goes through the static
 * eventBus, so it must be set before updates start.
 */
package com.valsaro.pr.mytmobile.utils;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.eventbus.BusEventData;
import com.valsaro.pr.androidcommon.eventbus.RxBus;
import com.valsaro.pr.androidcommon.eventbus.RxBusListener;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.memory.Instances;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.permissions.util.AppPermissionsHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Locale;

public class TmoLocationManager implements RxBusListener {

    /**
     * Names of the events this class broadcasts. Request-level failures use the literal name
     * location_update_request_failed instead of one of these constants.
     */
    public static final String LOCATION_REFRESH_IN_PROGRESS = "tmolocationmanager.event.location_acquisition_in_progress";

    public static final String LOCATION_REQUEST_REFRESH_SUCCESS = "tmolocationmanager.event.location_acquisition_success";

    public static final String LOCATION_REFRESH_FAILED = "tmolocationmanager.event.location_acquisition_failed";

    public static final String LOCATION_UNAVAILABLE = "tmolocationmanager.event.location_unavailable";

    public static final String NEW_LOCATION_AVAILABLE = "tmolocationmanager.event.new_location_available";

    public static final String PERMISSIONS_FAILURE = "tmolocationmanager.event.permissions_failure";

    /**
     * Bus for every broadcast from this class. initializeTmoLocationManager sets it, either from
     * outside or lazily from Instances.eventBus() in getTmoLocationManager and
     * resetLocationUpdates.
     */
    public static RxBus eventBus;
    public static TmoLocationManager instance;
    /**
     * Subscription to lifecycle events, ended by removeEventBusListener.
     */
    public Disposable disposable;

    /**
     * Replaced on every startLocationUpdates call and set to null by stopLocationUpdates, which
     * only removes updates while this is non-null.
     */
    public FusedLocationProviderClient locationClient;
    /**
     * Created once and reused across restarts, so removeLocationUpdates targets the same callback
     * object that was registered.
     */
    public LocationUpdateCallback locationCallback;
    /**
     * Most recent accepted fix. It changes only on the first fix or on a move of more than 500 m,
     * so smaller movements leave it as it is.
     */
    public Location lastLocation = null;
    /**
     * 1000 until the first location result arrives, then 300000 (5 minutes). resetLocationUpdates
     * sets it back to 1000.
     */
    public long refreshIntervalMs = 1000;
    /**
     * Cache for getLastKnowLngLocation. It keeps its previous value while lastLocation is null.
     */
    public LatLng lastLatLng = null;

    /**
     * Payload of NEW_LOCATION_AVAILABLE events, carrying the full Location in the latLng field.
     */
    public static final class LocationEventData implements BusEventData {

        public Location latLng;

        public LocationEventData(@NonNull final Location location) {
            latLng = location;
        }

        @Override
        public String toString() {
            // Uses the device's default locale with six decimals, so some locales print a comma as
            // the decimal separator.
            return String.format(Locale.getDefault(), "New Location: Lat: %f Lon: %f", latLng.getLatitude(), latLng.getLongitude());
        }
    }

    /**
     * Subscribes before starting updates so lifecycle events are handled from the first moment.
     * startLocationUpdates broadcasts at once, which needs eventBus set, as getTmoLocationManager
     * ensures.
     */
    public TmoLocationManager() {
        addEventBusListener();
        // start acquiring the user's location right away so other components do not have to wait.
        startLocationUpdates(refreshIntervalMs);
    }

    /**
     * Static getter for the Location Manager instance
     *
     * @return The instance of this class
     */
    public static TmoLocationManager getTmoLocationManager() {
        // Double-checked creation: the outer check skips the lock once the instance exists, and
        // the inner check stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (TmoLocationManager.class) {
                if (instance == null) {
                    // Falls back to the shared bus only if none was supplied earlier, because the
                    // constructor broadcasts immediately.
                    if (eventBus == null) {
                        initializeTmoLocationManager(Instances.eventBus());
                    }
                    instance = new TmoLocationManager();
                }
            }
        }
        return instance;
    }

    public static void initializeTmoLocationManager(@NonNull RxBus bus) {
        eventBus = bus;
    }

    @Override
    public void addEventBusListener() {
        // Events are delivered to handleBusEvent on the main thread. This subscribes to
        // Instances.eventBus() directly, not to the eventBus field used for broadcasting.
        Consumer<BusEvent> consumer = this::handleBusEvent;
        disposable = Instances.eventBus().observeOnMain(consumer);
    }

    /**
     * Use this method to fetch a LatLng object in one line.
     *
     * @return last known location of the user.
     */
    public LatLng getLastKnowLngLocation() {
        // The LatLng is rebuilt from lastLocation on each call, so it matches getLastKnownLocation.
        if (lastLocation != null) {
            lastLatLng = (new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
        }
        return lastLatLng;
    }

    /**
     * Use this method to fetch a Location object in one line.
     *
     * @return last known location of the user.
     */
    public Location getLastKnownLocation() {
        return lastLocation;
    }

    /**
     * Handles incoming bus events relevant to the location manager
     *
     * @param busEvent incoming bus name/event to be dispatched to this location manager instance to be handled.
     */
    public void handleBusEvent(BusEvent busEvent) {
        if (busEvent != null) {
            // Only lifecycle names act: background or shutdown stops updates, and foreground
            // restarts them at the 1-second interval. Memory events and any other names do
            // nothing.
            switch (busEvent.getName()) {
                case "application.event.requested.shutdown":
                case "application.event.background":
                    stopLocationUpdates();
                    break;
                case "application.event.memory.trim":
                case "application.event.memory.low":
                    break;
                case "application.event.foreground":
                    resetLocationUpdates();
                    break;
            }
        }
    }

    /**
     * Utility method to determine if the location permission is available
     *
     * @param hostFragment the fragment that would request permission
     * @return if the location permission is available.
     */
    public boolean isLocationPermissionAvailable(Fragment hostFragment) {
        // If permission is missing, the fragment is asked to request it with request code 113, and
        // false is returned at once. The user's answer arrives later through the fragment's
        // permission result callback.
        boolean available = AppPermissionsHelper.hasLocationPermission();
        if (!available) {
            hostFragment.requestPermissions(AppPermissionsHelper.PERMISSION_LOCATION, 113);
        }
        return available;
    }

    public boolean locationIsValid() {
        return lastLocation != null;
    }

    /**
     * This method is for publishing the location data from the manager onto the bus so that requesting classes can access the newly
     * found location. Without a valid location, the updates are restarted and an unavailable event is published.
     */
    public void publishLocationOnBus() {
        // With no fix yet, restarting at the 1-second interval lets a first result arrive quickly.
        // LOCATION_UNAVAILABLE is broadcast right away regardless.
        if (locationIsValid()) {
            TmoLocationManager.LocationEventData data = new TmoLocationManager.LocationEventData(lastLocation);
            BusEvent be = new BusEvent(NEW_LOCATION_AVAILABLE, data);
            eventBus.broadcast(be);
        } else {
            resetLocationUpdates();
            eventBus.broadcast(new BusEvent(LOCATION_UNAVAILABLE));
        }
    }

    @Override
    public void removeEventBusListener() {
        if (disposable != null) {
            disposable.dispose();
            TmoLog.d("Removed from event bus: " + TmoLocationManager.class.getSimpleName());
        }
    }

    /**
     * Puts up a dialog to ask the user if they want the applications location settings to change
     *
     * @param context the context of the current app
     */
    public void showEnableGPSAlertDialog(@NonNull Context context) {
        // The dialog appears only while the GPS provider is off.
        if (!isGpsEnabled(context)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The dialog cannot be cancelled by back or outside touch, so the user must choose.
            // Enable opens the system location settings.
            builder.setTitle(R.string.store_locator_gps_disable_title).setMessage(R.string.store_locator_gps_disable_description).setCancelable(false).setPositiveButton(R.string.store_locator_gps_enable, (dialog, which) -> {
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            });
            // Quit only closes the dialog; location settings stay unchanged.
            builder.setNegativeButton(R.string.store_locator_gps_disable_quit, (dialog, which) -> dialog.cancel());
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    public final boolean isGpsEnabled(@NonNull Context context) {
        // If getSystemService returns null, GPS counts as disabled.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /*
     * This is the final method to call when wanting to stop tracking the user's location.
     * */
    public final void stopLocationUpdates() {
        // Nulling the client afterwards makes a repeat call a no-op until startLocationUpdates
        // runs again.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
            locationClient = null;
        }
    }

    public final void startLocationUpdates(long refreshInterval) {
        // A new client is taken from the application context on each start, even without
        // permission, so locationClient is non-null after this call whatever the outcome.
        locationClient = LocationServices.getFusedLocationProviderClient(TMobileApplication.tmoapp);

        // Reusing the callback keeps it the same object that stopLocationUpdates later removes.
        if (locationCallback == null) {
            locationCallback = new LocationUpdateCallback();
        }

        // Without location permission no request is made and PERMISSIONS_FAILURE is broadcast.
        // Updates start only when start or reset is called again after permission is granted.
        if (AppPermissionsHelper.hasLocationPermission()) {
            LocationRequest locationRequest = LocationRequest.create();

            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            locationRequest.setInterval(refreshInterval);

            // A null looper makes the callbacks run on the calling thread's looper.
            Task<Void> locationRequestTask = locationClient.requestLocationUpdates(locationRequest, locationCallback, null);

            if (locationRequestTask != null) {
                // IN_PROGRESS is sent before the task resolves. A failed or cancelled task fires
                // both the complete listener's else branch and the matching failure or cancel
                // listener, so location_update_request_failed can arrive twice for one request.
                eventBus.broadcast(new BusEvent(LOCATION_REFRESH_IN_PROGRESS));
                locationRequestTask.addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        eventBus.broadcast(new BusEvent(LOCATION_REQUEST_REFRESH_SUCCESS));
                        TmoLog.d("Location Task Completed");
                    } else {
                        TmoLog.d("Location Task Completed but was not successful.");
                        eventBus.broadcast(new BusEvent("tmolocationmanager.event.location_update_request_failed"));
                    }
                });
                locationRequestTask.addOnCanceledListener(() -> {
                    TmoLog.d("Location Task Canceled");
                    eventBus.broadcast(new BusEvent("tmolocationmanager.event.location_update_request_failed"));
                });
                locationRequestTask.addOnFailureListener(exception -> {
                    TmoLog.d("Location Task Failed");
                    eventBus.broadcast(new BusEvent("tmolocationmanager.event.location_update_request_failed"));
                });
            } else {
                TmoLog.e("Could not get location. Task creation failure.");
                eventBus.broadcast(new BusEvent("tmolocationmanager.event.location_update_request_failed"));
            }
        } else {
            TmoLog.d("Could not get location. Not enough permissions to get location.");
            eventBus.broadcast(new BusEvent(PERMISSIONS_FAILURE));
        }
    }

    public final void resetLocationUpdates() {
        if (eventBus == null) {
            initializeTmoLocationManager(Instances.eventBus());
        }
        // Going back to 1000 makes the callback's next result switch to the 5-minute interval
        // again.
        refreshIntervalMs = 1000;
        startLocationUpdates(refreshIntervalMs);
    }

    /**
     * An inner (non-static) class, so it writes the outer instance's lastLocation and
     * refreshIntervalMs directly.
     */
    public class LocationUpdateCallback extends LocationCallback {

        public LocationUpdateCallback() {
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            // Availability changes are only logged; no event is broadcast for them.
            TmoLog.d(locationAvailability.isLocationAvailable() ? "Location is available" : "Location is not available");
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            // A missing result or fix broadcasts LOCATION_REFRESH_FAILED and leaves lastLocation
            // and the interval unchanged.
            if (locationResult == null || locationResult.getLastLocation() == null) {
                TmoLog.d("Location Result is null or failed.");
                eventBus.broadcast(new BusEvent(LOCATION_REFRESH_FAILED));
            } else {
                TmoLog.d("New Location Provided.");
                // Example: with a stored fix, a new fix 120 m away is logged but neither stored
                // nor broadcast, while one 600 m away replaces lastLocation and is announced.
                if (lastLocation == null || lastLocation.distanceTo(locationResult.getLastLocation()) > 500.0f) {

                    lastLocation = locationResult.getLastLocation();

                    LocationEventData locEvent = new LocationEventData(lastLocation);
                    BusEvent newLocation = new BusEvent(NEW_LOCATION_AVAILABLE, locEvent);
                    eventBus.broadcast(newLocation);

                    TmoLog.d("Current location is Latitude: %f, Longitude: %f ", lastLocation.getLatitude(), lastLocation.getLongitude());
                }
                // Runs after any non-null result, even one that was not broadcast, so the first
                // fix always triggers the switch. Comparing with exactly 1000 stops it from
                // repeating once 300000 is set.
                if (refreshIntervalMs == 1000) {
                    //            switch to a refresh interval of 5 minutes
                    refreshIntervalMs = 300000;
                    //            stop and start to restart the location acquisition with the new update interval
                    stopLocationUpdates();
                    // The restart gets a new client and registers the same callback again.
                    startLocationUpdates(refreshIntervalMs);
                }
            }
        }
    }
}
