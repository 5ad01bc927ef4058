/*
 * Supplies device locations from the Play services fused location provider as an
 * AbstractLocationProvider. When the API client connects, onConnected checks permissions, hands
 * the last known location to handleLocationChange and then calls requestLocationUpdates, while
 * onLocationUpdatesRequested builds the actual request from LocationRequestParameters. Every
 * update arrives through the one locationCallback field and goes to onLocationChanged, and onStop
 * removes that same callback.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.thread.ThreadUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import timber.log.Timber;

public class PlayServiceCurrentLocationProvider
        extends AbstractLocationProvider
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Kept as one instance for the object's lifetime because removeLocationUpdates in onStop
     * matches the callback by reference.
     */
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);

            // A result may hold several fixes; only the newest one is forwarded.
            onLocationChanged(locationResult.getLastLocation());
        }
    };

    private Context context;

    public PlayServiceCurrentLocationProvider(Context context) {
        this.context = context;
    }

    /**
     * Static so a caller can choose a provider before building one; any status other than SUCCESS
     * counts as unavailable.
     */
    public static boolean isGooglePlayAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    @Override
    public void onConnected(Bundle bundle) {
        Timber.d("GoogleApiClient_PlayServiceCurrentLocationProvider thread Name in onConnected is "+Thread.currentThread().getName());
        Constraints.throwIfTrue(ThreadUtils.inMainThread());
        if (new PermissionUtil().hasLocationPermissions(context)) {
            // Checked again with ContextCompat, where a grant of either fine or coarse location is
            // enough to go on.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
                // Only a success listener is attached, so if the task fails neither call below
                // runs; on success the location may still be null when no fix is cached.
                fusedLocationProviderClient.getLastLocation()
                        .addOnSuccessListener(new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                handleLocationChange(location);
                                requestLocationUpdates();
                            }
                        });
            }
        } else {
            Timber.i("Location permissions [ACCESS_FINE_LOCATION & ACCESS_COARSE_LOCATION] are required to access device location");
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.i(String.format("Google Play service connection failed, reason: %s, code: %d", connectionResult.getErrorMessage(), connectionResult.getErrorCode()));
        // A failed connection shuts the provider down through the inherited stop().
        stop();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Only logged; nothing is stopped or requested again here.
        Timber.i("Google Play service connection suspended");
    }

    @Override
    public void onLocationUpdatesRequested(LocationRequestParameters params, Looper looper) {
        LocationRequest locationRequest = LocationRequest.create();
        // The accuracy value serves as the request priority, and the update interval is given in
        // milliseconds.
        locationRequest.setPriority(params.getLocationAccuracy());
        locationRequest.setInterval(params.getUpdateInterval());
//      backward compatibility
        try {locationRequest.setFastestInterval(params.getFastestUpdateInterval());
        }catch (NoSuchMethodError error){
            Timber.i("setFastestInterval method is not available");
        }catch (Throwable error){
            Timber.i("Error while setting fastest interval");
        }
        if (new PermissionUtil().hasLocationPermissions(context)) {

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                try{
                FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
                // Updates are delivered on the given looper's thread; an IllegalStateException
                // from the client is logged and nothing is retried.
                fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, looper);}catch (IllegalStateException e){
                Timber.e(e.getMessage());
                }
            }
        } else {
            Timber.i("Location permissions [ACCESS_FINE_LOCATION & ACCESS_COARSE_LOCATION] are required to access device location");
        }
    }

    @Override
    public void onStart() {
        // noop
    }

    @Override
    public void onStop() {
        // No client is kept in a field, so one is fetched again just to unregister the shared
        // callback.
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        fusedLocationProviderClient.removeLocationUpdates(locationCallback);
    }

}
