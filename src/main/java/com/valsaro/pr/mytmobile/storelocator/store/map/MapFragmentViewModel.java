package com.valsaro.pr.mytmobile.storelocator.store.map;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.model.storelocator.Store;
import com.valsaro.pr.mytmobile.storelocator.StoreLocatorBusEvent;
import com.valsaro.pr.mytmobile.storelocator.store.StoreLocatorViewModel;

import java.util.List;

public class MapFragmentViewModel extends StoreLocatorViewModel<MapViewNavigator> {

    /**
     * Find the index of the specific Store in the list of stores used to populate Map View.
     *
     * @return Index of store list.
     */
    public int findStoreIndex(@NonNull Store store) {
        // -1 is returned when there is no store LiveData.
        int storeIndex = -1;
        LiveData storeData = mutableStoreData;
        if (storeData != null) {
            // indexOf matches stores by equals() and returns -1 when the store is not in the list.
            storeIndex = ((List) storeData.getValue()).indexOf(store);
        }
        return storeIndex;
    }

    /**
     *
     * In event of Store Data, transposed data
     *
     * @param event
     */
    public void handleStoreDataEvent(@NonNull BusEvent event) {
        StoreLocatorBusEvent.StoreData storeData =
            event.getData(StoreLocatorBusEvent.StoreData.class);
        setPlacesLatLong(storeData.latLng);
        setMutableStoreData(storeData.stores);

        setSortOption(storeData.sortOption);
    }

    /**
     *
     * Zoom to appropriate radius on the map.
     *
     * @param latitude
     * @param longitude
     * @param searchRadius
     * @param maxRadius
     * @return url with appropriate zoom
     */
    @VisibleForTesting
    public String buildStoreLocatorUrl(double latitude, double longitude, int searchRadius, double maxRadius) {
        int searchRadiusUpdated = searchRadius;

        if (searchRadiusUpdated == 0) {
            // A search radius of zero means none was given, so the radius comes from maxRadius
            // instead. The int cast drops the fraction, so 80467.2 / 1609.344 = 50.0 gives 50, and
            // 1000 gives 0, which the check below resets to the default.
            searchRadiusUpdated = (int) milesToMeters(maxRadius);
            TmoLog.d("Radius converted from miles: %d value", searchRadiusUpdated);
        }

        int defaultRadiusInMile = AppConfiguration.getStoreLocatorConfig().getDefaultRadius();
        // Values above 50 or below the configured default are replaced by the default. If the
        // default is above 50, every radius ends up as the default.
        if (searchRadiusUpdated > 50 || searchRadiusUpdated < defaultRadiusInMile) {
            TmoLog.d("Radius passed is not in range, resetting search radius to default: %d value", defaultRadiusInMile);
            searchRadiusUpdated = defaultRadiusInMile;
        }

        String url = AppConfiguration.getStoreLocatorConfig()
                .getStoreLocatorUrlString(latitude, longitude, searchRadiusUpdated);
        TmoLog.d("Zoom appropriate URL: %s", url);
        return url;
    }

    public final double milesToMeters(double val) {
        // This divides by 1609.344, so an input of 16093.44 returns 10.0.
        return val / 1609.344;
    }
}
