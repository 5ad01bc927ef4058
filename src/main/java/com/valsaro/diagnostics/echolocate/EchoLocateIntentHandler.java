/*
 * Abstract base for EchoLocate handlers that need a fresh location fix for a report.
 * updateLocation registers an EchoLocateLocationListener with the shared location manager and
 * posts a 55-second timeout on the main looper. Whichever comes first, the first non-null location
 * or the timeout, unregisters the listener and clears the handler's pending callbacks. A received
 * location is logged as improved or inaccurate. It is then broadcast locally as a
 * LocationUpdateEvent tagged with the subclass's getEchoLocateType(), the report id and the
 * requesting action.
 */
package com.valsaro.diagnostics.echolocate;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.LocationListener;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.util.NetworkUtils;
import com.valsaro.diagnostics.echolocate.location.LocationUpdateEvent;
import com.valsaro.diagnostics.frameworks.tmocommons.location.LocationRequestParameters;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Base class for any echo locate location triggered modules
 */
public abstract class EchoLocateIntentHandler {

    public static final int MIN_ACCURACY = 45;
    public static final String ECHO_LOCATE_TAG = "echo-locate";
    public static final int DEFAULT_LOCATION_UPDATE_REQUEST = 102;
    /**
     * 1000 * 55 = 55000 ms, the delay after which an unanswered request is abandoned.
     */
    public static final long LOCATION_REQUEST_TIMEOUT = 1000 * 55; // 55 seconds
    /**
     * One handler serves every updateLocation call on this instance, so
     * removeCallbacksAndMessages(null) from one request also cancels the pending timeouts of any
     * other outstanding request.
     */
    private Handler mainHandler;

    @Inject
    public Context context;

    @Inject
    public SharedLocationManager sharedLocationManager;

    @Inject
    public EchoLocateUtils echoLocateUtils;

    @Inject
    public AlarmManagerInstance alarmManagerInstance;

    @Inject
    public NetworkUtils networkUtils;

    public abstract EchoLocateModule.Type getEchoLocateType();

    public EchoLocateIntentHandler() {
        // Injection runs in this base constructor, so subclass fields are filled before the
        // subclass's own constructor body runs.
        Injection.instance().getComponent().inject(this);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @VisibleForTesting
    public static void printEchoLocateLog(@NonNull Location location, @NonNull EchoLocateLogType type) {
        printEchoLocateLog(location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getProvider(), type);
    }

    public static void printEchoLocateLog(@NonNull double latitude, @NonNull double longitude, @NonNull double accuracy, @NonNull String provider, @NonNull EchoLocateLogType type) {
        // The tag is prepended with no separator, giving output such as "echo-locate" followed
        // directly by "improved location lat: ...".
        Timber.d(ECHO_LOCATE_TAG + String.format(type.name + " location lat: %f, long: %f, accuracy: %f, provider: %s", latitude, longitude, accuracy, provider));
    }

    private void removeHandlerCallbacks() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Requests a fresh location for the given data, giving up after a timeout
     *
     * @param echoLocateData - the data the location update is requested for
     */
    public void updateLocation(final HsReportBaseData echoLocateData, final String requestingEventAction) {
        LocationRequestParameters locationRequestParameters = LocationRequestParameters.getForceUpdateLocationRequestParameters(DEFAULT_LOCATION_UPDATE_REQUEST);
        final EchoLocateLocationListener locationListener = new EchoLocateLocationListener(echoLocateData, requestingEventAction);
        // Each call creates its own listener, so concurrent requests hold separate registrations
        // that are removed independently.
        sharedLocationManager.registerLocationListener(locationListener, locationRequestParameters);

        // stop the location listener once the timeout expires
        final Runnable handlerRunnable = new Runnable() {
            @Override
            public void run() {
                // On timeout nothing is broadcast; the report simply receives no fresh location.
                Timber.d("Location manager timeout! For: %s ", echoLocateData != null ? echoLocateData.getClass().getSimpleName() : "null");
                sharedLocationManager.unregisterLocationListener(locationListener);
                removeHandlerCallbacks();
            }
        };
        mainHandler.postDelayed(handlerRunnable, LOCATION_REQUEST_TIMEOUT);
    }

    public class EchoLocateLocationListener implements LocationListener {

        private final HsReportBaseData echoLocateData;
        private final String requestingEventAction;

        public EchoLocateLocationListener(HsReportBaseData echoLocateData, String requestingEventAction) {
            this.echoLocateData = echoLocateData;
            this.requestingEventAction = requestingEventAction;
        }

        private void printLocation(Location freshLocation) {
            // Strictly below MIN_ACCURACY counts as improved: an accuracy of 30 logs IMPROVED,
            // while 45 or 60 logs INACCURATE.
            if (freshLocation.getAccuracy() < MIN_ACCURACY) {
                printEchoLocateLog(freshLocation, EchoLocateLogType.IMPROVED);
            } else {
                printEchoLocateLog(freshLocation, EchoLocateLogType.INACCURATE);
            }
        }

        @Override
        public void onLocationChanged(Location freshLocation) {
            // A null fix leaves the listener registered, so the pending timeout still removes it
            // later.
            if (freshLocation == null) {
                Timber.d(ECHO_LOCATE_TAG + "Cannot get refreshed location");
                return;
            }
            printLocation(freshLocation);
            // The event carries the subclass's type, the report's id and the action that asked for
            // the update, which lets receivers match the location to the right report.
            LocationUpdateEvent locationEvent = new LocationUpdateEvent(getEchoLocateType(), echoLocateData.getId(), requestingEventAction, freshLocation);
            LocalBroadcastManager.getInstance(context).sendBroadcast(locationEvent.toIntent());
            if (sharedLocationManager != null) {
                // Unregistering after the first usable fix makes each request one-shot.
                sharedLocationManager.unregisterLocationListener(this);
            }
            // Cancels this request's pending timeout so it does not unregister a second time; on
            // the shared handler it also clears other requests' timeouts.
            removeHandlerCallbacks();
        }
    }

    @VisibleForTesting
    public enum EchoLocateLogType {
        DEFAULT("default"),
        IMPROVED("improved"),
        INACCURATE("inaccurate"),
        TIMEOUT("improved with timeout"),
        LAST_KNOWN("improved last known");

        /**
         * Label used only in log lines; it is a separate field, so Enum.name() still returns the
         * constant, for example TIMEOUT rather than "improved with timeout".
         */
        private final String name;

        EchoLocateLogType(String name) {
            this.name = name;
        }
    }
}
