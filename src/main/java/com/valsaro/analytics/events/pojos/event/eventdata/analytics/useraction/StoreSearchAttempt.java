/*
 * Attempt variant of StoreSearchEvent with no added fields. It re-types the three inherited with*
 * methods for the search uuid and the Double searchLat and searchLong, so chains keep returning
 * StoreSearchAttempt.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;


public class StoreSearchAttempt extends StoreSearchEvent {

    @Override
    public StoreSearchAttempt withStoreSearchUuid(String storeSearchUuid) {
        super.withStoreSearchUuid(storeSearchUuid);
        return this;
    }

    @Override
    public StoreSearchAttempt withSearchLat(Double searchLat) {
        super.withSearchLat(searchLat);
        return this;
    }

    @Override
    public StoreSearchAttempt withSearchLong(Double searchLong) {
        super.withSearchLong(searchLong);
        return this;
    }
}
