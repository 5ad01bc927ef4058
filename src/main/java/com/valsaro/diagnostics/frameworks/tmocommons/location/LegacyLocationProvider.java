package com.valsaro.diagnostics.frameworks.tmocommons.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * Base class similar to {@link FusedLocationProvider} but using old Android API.
 * Use as last resort when Google Play Services are not installed at target device.
 *
 */
public class LegacyLocationProvider extends AbstractLocationProvider implements LocationListener {

    /**
     * These criteria only filter the provider list taken in the constructor.
     */
    private static final int ACCURACY = Criteria.ACCURACY_COARSE;
    private static final int POWER_REQUIREMENT = Criteria.POWER_LOW;

    private final LocationManager locationManager;
    private final List<String> providers;

    public LegacyLocationProvider(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(ACCURACY);
        criteria.setPowerRequirement(POWER_REQUIREMENT);
        // Passing false includes disabled providers, so the list is fixed here and is not re-read
        // when providers are enabled later.
        this.providers = locationManager.getProviders(criteria, false);
    }

    /**
     * Trigger location request for selected providers.
     *
     * @param providers            List of all providers supported by the location manager.
     * @param selectedProviderName The provider tried to register, others are ignored.
     * @param params               Parameters of location request.
     * @param handlerLooper        Looper where the request is processed.
     */
    private void registerProvider(List<String> providers, String selectedProviderName, LocationRequestParameters params, Looper handlerLooper) {
        // If the selected name is not in the filtered list, nothing is requested and no error is
        // raised.
        int providerIndex = providers.indexOf(selectedProviderName);
        if (providerIndex != -1) {
            // A minimum distance of 0 makes updates depend only on the update interval. The
            // fastest interval and accuracy are not used by this API.
            locationManager.requestLocationUpdates(providers.get(providerIndex),
                    params.getUpdateInterval(), 0, this,
                    handlerLooper);
        }
    }

    @Override
    public void onLocationUpdatesRequested(LocationRequestParameters locationRequestParameters, Looper looper) {
        // Only the network provider is ever requested, whatever the parameters ask for.
        registerProvider(providers, LocationManager.NETWORK_PROVIDER, locationRequestParameters, looper);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStart() {
        //initialize with last known locations
        for (String provider : providers) {
            // getLastKnownLocation may return null, and such providers are skipped. Each non-null
            // value overwrites the previous one, so the last provider with a location wins, and an
            // event is posted for each of them.
            Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
            if (lastKnownLocation != null) {
                handleLocationChange(lastKnownLocation);
            }
        }
        //trigger location refresh in background
        requestLocationUpdates();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onStop() {
        // Removes every update registration that uses this listener.
        locationManager.removeUpdates(this);
    }
}
