/*
 * Reports the result of a store search, adding to StoreSearchEvent a success flag, a duration, the
 * count of stores found and a failure reason. The three inherited with* methods are overridden to
 * call the parent and return this as StoreSearchOutcome. One chain can then set location and
 * result together, as in withSearchLat(a).withSearchLong(b).withStoresFound(3L).
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreSearchOutcome extends StoreSearchEvent {
    @SerializedName("search_success")
    @Expose
    private Boolean searchSuccess;
    @Expose
    private Long duration;
    /**
     * A Long, so null (never set) differs from 0L (searched, none found); nothing ties this count
     * to searchSuccess.
     */
    @SerializedName("stores_found")
    @Expose
    private Long storesFound;
    @SerializedName("search_fail_reason")
    @Expose
    private String searchFailReason;

    public Long getDuration() {
        return duration;
    }

    public String getSearchFailReason() {
        return searchFailReason;
    }

    public Boolean getSearchSuccess() {
        return searchSuccess;
    }

    public Long getStoresFound() {
        return storesFound;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setSearchFailReason(String searchFailReason) {
        this.searchFailReason = searchFailReason;
    }

    public void setSearchSuccess(Boolean searchSuccess) {
        this.searchSuccess = searchSuccess;
    }

    public void setStoresFound(Long storesFound) {
        this.storesFound = storesFound;
    }

    public StoreSearchOutcome withDuration(Long duration) {
        this.duration = duration;
        return this;
    }

    public StoreSearchOutcome withSearchFailReason(String searchFailReason) {
        this.searchFailReason = searchFailReason;
        return this;
    }

    public StoreSearchOutcome withSearchSuccess(Boolean searchSuccess) {
        this.searchSuccess = searchSuccess;
        return this;
    }

    public StoreSearchOutcome withStoresFound(Long storesFound) {
        this.storesFound = storesFound;
        return this;
    }

    /**
     * Calls the parent to set the inherited latitude, then returns this as the subclass so the
     * chain can go on to outcome fields.
     */
    @Override
    public StoreSearchOutcome withSearchLat(Double searchLat) {
        super.withSearchLat(searchLat);
        return this;
    }

    @Override
    public StoreSearchOutcome withSearchLong(Double searchLong) {
        super.withSearchLong(searchLong);
        return this;
    }

    @Override
    public StoreSearchOutcome withStoreSearchUuid(String storeSearchUuid) {
        super.withStoreSearchUuid(storeSearchUuid);
        return this;
    }
}
