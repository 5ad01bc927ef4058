/*
 * Owns the one location provider used app-wide, choosing the Play services provider when it is
 * available and the legacy provider otherwise, and gates reads on the locationAllowed flag.
 * setLocationAllowed starts or stops that provider from the flag, fine-location permission and the
 * provider's running state. While not allowed, reads return the opt-out marker or null, but
 * listener registration skips the flag.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.location;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.provider.Settings;

import com.google.android.gms.location.LocationListener;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.StringUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class SharedLocationManager {

    /**
     * Returned in place of a location string whenever collection is not allowed.
     */
    public static final String LOCATION_OPTOUT = "optout";
    public static final Location UNKNOWN_LOCATION = new Location("");

    private AbstractLocationProvider locationManager;
    /**
     * False until setLocationAllowed(true), so a fresh instance answers opt-out or null.
     */
    private boolean locationAllowed;

    @Inject
    public Context context;
    @Inject
    public EncryptionUtils encryptionUtils;

    @Inject
    public SharedLocationManager() {
        // Must come first: it fills the injected context that the availability check below reads.
        Injection.instance().getComponent().inject(this);
        if (PlayServiceCurrentLocationProvider.isGooglePlayAvailable(context)) {
            locationManager = new PlayServiceCurrentLocationProvider(context);
        } else {
            locationManager = new LegacyLocationProvider(context);
        }
    }

    public static boolean isLocationSettingsEnabled(Context context) {
        try {
            // Any read failure, such as a missing setting, is logged and treated as disabled.
            int locationSettings = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            return locationSettings != Settings.Secure.LOCATION_MODE_OFF ? true : false;
        } catch (Exception liee) {
            Timber.e(liee);
            return false;
        }
    }

    public String getEncryptedLocationString(boolean forced) {
        if (!locationAllowed) return LOCATION_OPTOUT;
        Location loc = forced ? locationManager.getForcedLocation() : locationManager.getLocation();
        // Example: allowed but with no fix yet gives null rather than the opt-out marker;
        // otherwise the formatted location is encrypted and Base64-encoded.
        return loc != null ? encryptionUtils.encryptInEcbModeAndEncodeToBase64(StringUtils.getLocationString(loc)) : null;
    }

    public synchronized Location getForcedLocation() {
        if (!locationAllowed) return null;
        return locationManager.getForcedLocation();
    }

    public Location getLocation() {
        if (!locationAllowed) return null;
        else return locationManager.getLocation();
    }

    public String getLocationString() {
        if (!locationAllowed) return LOCATION_OPTOUT;
        return StringUtils.getLocationString(locationManager.getLocation());
    }

    public void registerLocationListener(LocationListener listener, LocationRequestParameters params) {
        locationManager.registerLocationListener(listener, params);
    }

    public void setLocationAllowed(boolean allowed) {
        locationAllowed = allowed;
        boolean started = locationManager.isRunning();
        // With fine permission, running and not allowed stops and stopped and allowed starts,
        // while any other pair is left as is; without it a running provider is stopped whatever
        // the flag says.
        if (new PermissionUtil().hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (started && !allowed) {
                stop();
            } else if (!started && allowed) {
                start();
            }
        } else if (started) {
            stop();
        }
    }

    public void start() {
        Timber.d("Starting SharedLocationManager...");
        // Only fine permission counts here, even though the Play services provider itself also
        // accepts coarse.
        if (new PermissionUtil().hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (locationAllowed) {
                locationManager.start();
            } else {
                Timber.d("aborting, not allowed");
            }
        } else {
            Timber.w("Missing permission %s", Manifest.permission.ACCESS_FINE_LOCATION);
            Timber.d("aborting, no permission");
        }
    }

    public void stop() {
        Timber.d("Stopping SharedLocationManager...");
        // Stops unconditionally, with no permission or flag check.
        locationManager.stop();
    }

    public void unregisterLocationListener(LocationListener listener) {
        locationManager.unregisterLocationListener(listener);
    }
}
