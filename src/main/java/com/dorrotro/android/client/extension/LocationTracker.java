/*
 * Adds a location extension to a request's extension list when the config mode calls for it. start
 * decides whether to report, checks the lock screen, location permission (opening a helper
 * activity if needed) and Play Services, then asks for the last known location asynchronously. The
 * callbacks store the fix and release a semaphore; finish waits on it briefly, then serializes
 * either the coordinates with accuracy and country code or only a status code explaining why none
 * is available.
 */
package com.dorrotro.android.client.extension;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.HelperActivity;
import com.dorrotro.android.client.utils.Logger;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class LocationTracker implements IExtensionProcessor, OnSuccessListener<Location>, OnFailureListener {

    public final static String TAG = LocationTracker.class.getSimpleName();
    private final static String EXTENSION_ID = "dorrotro.uaf.location";

    /**
     * Set to OK by start when reporting is requested, lowered there by lock, permission or Play
     * Services checks, and refined by finish when no fix arrived.
     */
    public StatusCode status;
    /**
     * Cleared at the start of each start call and at the end of finish; finish does nothing unless
     * start set it.
     */
    public boolean requested;

    public final Context context;
    /**
     * Starts with zero permits, so finish blocks until onSuccess or onFailure releases one, or the
     * timeout passes.
     */
    public final Semaphore locationLatch = new Semaphore(0);
    public Location lastLocation = null;

    /**
     * Static with one permit, so permission checks and prompts from all instances run one at a
     * time.
     */
    public static final Semaphore permissionLock=new Semaphore(1);

    public LocationTracker(final Context context) {
        super();
        // Holds the application context rather than the caller's, since it is kept for the
        // singleton loader's lifetime.
        this.context = context.getApplicationContext();
    }

    /**
     * Either fine or coarse location is enough.
     */
    public final boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void finish(IExtensionList invocationExtensionList,
                       HashMap<ExtProcParamKey, String> params) {

        if (!this.requested) {
            return;
        }
        final LocationParams locationParams = new LocationParams();
        if (status == StatusCode.OK) {
            try {
                // Waits at most 2000 ms; the outcome is judged only by whether lastLocation is set
                // afterwards, and an interrupt becomes an IllegalStateException.
                this.locationLatch.tryAcquire(2000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            if (this.lastLocation != null) {
                locationParams.longitude = this.lastLocation.getLongitude();
                locationParams.latitude = this.lastLocation.getLatitude();
                locationParams.accuracy = this.lastLocation.getAccuracy();
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                try {
                    // Asks for one address; an IOException from the geocoder leaves countryCode
                    // null while coordinates are still reported.
                    List<Address> addresses = geocoder.getFromLocation(locationParams.latitude, locationParams.longitude, 1);
                    if (addresses != null && addresses.size() > 0) {
                        Address address = addresses.get(0);
                        locationParams.countryCode = address.getCountryCode();
                    }
                } catch (IOException e){
                    Logger.w(TAG, "Failed to get country code from location");
                }
                status = StatusCode.OK;
            } else {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager != null) {
                    boolean isProviderExist = false;
                    // GPS is checked first, then network, stopping at the first enabled one; a
                    // provider that throws leaves the flag false for that attempt.
                    for (String provider : Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
                        try {
                            isProviderExist = locationManager.isProviderEnabled(provider);
                            if (!isProviderExist) {
                                Logger.w(TAG, "Sensor " + provider + " is disabled");
                                continue;
                            }
                            break;
                        } catch (Exception e) {
                            Logger.w(TAG, "Failed checking " + provider + ". exception: " + e.toString());
                        }
                    }
                    // Example: GPS disabled but network enabled and still no fix gives
                    // LOCATION_SIGNAL_UNAVAILABLE (4); both disabled gives
                    // LOCATION_SENSOR_UNAVAILABLE (2).
                    status = isProviderExist ? StatusCode.LOCATION_SIGNAL_UNAVAILABLE: StatusCode.LOCATION_SENSOR_UNAVAILABLE
                    ;
                } else {
                    Logger.w(TAG, "Failed to get LocationManager");
                    status = StatusCode.LOCATION_SERVICES_NOT_INSTALLED;
                }
            }
        }
        locationParams.status = status.getCode();
        // Gson serializes all fields here, ignoring @Expose, and omits null fields by default, so
        // a report with no fix is just {"status":2} and the like.
        final Gson gson = new Gson();
        final String jsonParams = gson.toJson(locationParams);
        invocationExtensionList.addExtension(LocationTracker.EXTENSION_ID, jsonParams, false);
        // Reset so a later finish without a new start adds nothing.
        this.requested = false;
    }

    @Override
    public void onSuccess(Location location) {
        // getLastLocation can deliver null when no location is cached, which sends finish to its
        // provider checks.
        this.lastLocation = location;
        this.locationLatch.release();
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Logger.w(TAG, "Connection failed. Error Code: " + e.getMessage());
        // Releases without setting lastLocation, so finish stops waiting early and reports a
        // missing fix.
        this.locationLatch.release();
    }

    @Override
    public void start(IExtensionList invocationExtensionList, HashMap<ExtProcParamKey, String> params) {
        this.requested = false;
        final IExtension locationExt = invocationExtensionList.getExtension(LocationTracker.EXTENSION_ID);
        final boolean containsUAFLocationExt = locationExt != null;
        final String operation = params.get(ExtProcParamKey.EXT_OP_TYPE);
        final AppSDKConfig.Key key = AppSDKConfig.Key.usePreloadedOnly;
        final IExtensionProcessor.ExtensionMode mode = ExtensionConfigHelper.getConfigExtensionMode(this.context, "sendLocation", operation);
        // always reports; requested only when the incoming list has the extension; accepted only
        // when permission is already granted, so no prompt is shown; never skips reporting.
        switch (mode) {
            case always:
                this.requested = true;
                break;
            case requested:
                if (containsUAFLocationExt) {
                    this.requested = true;
                }
                break;
            case accepted:
                if (hasLocationPermission()) {
                    this.requested = true;
                }
                break;
            case never:
                break;
        }
        if (this.requested) {
            status = StatusCode.OK;
            // If there was a location extension in the request, remove old request parameters.
            if (containsUAFLocationExt) {
                // The incoming entry is dropped so finish can add a fresh one under the same ID.
                invocationExtensionList.removeExtension(LocationTracker.EXTENSION_ID);
            }
            String errorMsg = null;
            // checking if device is locked
            KeyguardManager kgm = (KeyguardManager) context
                    .getSystemService(Context.KEYGUARD_SERVICE);
            // A locked device reports NO_APP_PERMISSION (5) without prompting for permission.
            if (kgm != null &&
                    kgm.inKeyguardRestrictedInputMode()) {
                status = StatusCode.NO_APP_PERMISSION;
                errorMsg = "status: NO_APP_PERMISSION, reason: The device is locked";
            } else {
                // checking if user decided to disable location visibility
                final Context contextRef = this.context;
                boolean hasLocationPermission;
                try {
                    permissionLock.acquire();
                    if (hasLocationPermission()) {
                        hasLocationPermission = true;
                    } else {
                        Intent permissionIntent = new Intent(contextRef, HelperActivity.class);
                        permissionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Permission is checked again right after the helper activity is started;
                        // if still missing, NO_APP_PERMISSION is reported.
                        ActivityStarter.startActivityForResult(contextRef, permissionIntent, null, 0);
                        hasLocationPermission = hasLocationPermission();
                    }
                } catch (InterruptedException e) {
                    throw new IllegalStateException("Problem during wait", e);
                } finally {
                    permissionLock.release();
                }
                if (!hasLocationPermission) {
                    status = StatusCode.NO_APP_PERMISSION;
                    errorMsg = "status: NO_APP_PERMISSION, reason: User has disabled location visibility";
                }
            }
            // checking if google services are valid
            if (status == StatusCode.OK) {
                final boolean googleServicesAreValid;
                // Any result other than SUCCESS reports LOCATION_SERVICES_NOT_INSTALLED (3) and
                // skips the location request.
                final int availableStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
                if (availableStatus != ConnectionResult.SUCCESS) {
                    Logger.w(TAG, "Connection to Google Play Serviced has failed. " + availableStatus);
                    googleServicesAreValid = false;
                } else {
                    googleServicesAreValid = true;
                }
                if (googleServicesAreValid) {
                    FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this.context);
                    // The lint warning is suppressed because permission was confirmed above;
                    // results arrive through this instance's onSuccess and onFailure.
                    @SuppressLint("MissingPermission") final com.google.android.gms.tasks.Task<Location> locationTask = fusedLocationClient.getLastLocation();
                    locationTask.addOnSuccessListener(this).addOnFailureListener(this);
                } else {
                    status = StatusCode.LOCATION_SERVICES_NOT_INSTALLED;
                    errorMsg = "status: LOCATION_SERVICES_NOT_INSTALLED, reason: GooglePlayServices unavailable";
                }
            }
            if (status != StatusCode.OK) {
                Logger.w(TAG, errorMsg);
            }
        }
    }

    /**
     * Payload of the location extension; coordinates and accuracy stay null unless a fix was
     * received.
     */
    public static class LocationParams {
        @Expose
        public int status = 0;

        @Expose
        public String countryCode = null;

        @Expose
        public Double longitude = null;

        @Expose
        public Double latitude = null;

        @Expose
        public Float accuracy = null;
    }

    /**
     * Only the numeric code is written to the extension as its status.
     */
    public enum StatusCode {
        OK(0, "Location fetched successfully."),
        UNKNOWN(1, "Unknown error has occurred."),
        LOCATION_SENSOR_UNAVAILABLE(2, "Location sensor is not available."),
        LOCATION_SERVICES_NOT_INSTALLED(3, "Location services not installed."),
        LOCATION_SIGNAL_UNAVAILABLE(4, "Location signal is not available."),
        NO_APP_PERMISSION(5, "Permission denied for location signal.");


        private final int code;
        private final String description;

        private StatusCode(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() { return code; }

        public String getDescription() { return description; }
    }


}
