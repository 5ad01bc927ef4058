/*
 * Describes a store search as an analytics event. It extends AnalyticsEvent rather than the
 * page-scoped variant and adds a search uuid plus the latitude and longitude searched from, each
 * mapped to a snake_case JSON key.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEvent;

public class StoreSearchEvent extends AnalyticsEvent {
    @SerializedName("store_search_uuid")
    @Expose
    private String storeSearchUuid;
    /**
     * Coordinates are boxed Doubles, so an unset position stays null rather than 0.0, which would
     * be a real point. No range check limits them to ±90 or ±180.
     */
    @SerializedName("search_lat")
    @Expose
    private Double searchLat;
    @SerializedName("search_long")
    @Expose
    private Double searchLong;

    public Double getSearchLat() {
        return searchLat;
    }

    public Double getSearchLong() {
        return searchLong;
    }

    public String getStoreSearchUuid() {
        return storeSearchUuid;
    }

    public void setSearchLat(Double searchLat) {
        this.searchLat = searchLat;
    }

    public void setSearchLong(Double searchLong) {
        this.searchLong = searchLong;
    }

    public void setStoreSearchUuid(String storeSearchUuid) {
        this.storeSearchUuid = storeSearchUuid;
    }

    /**
     * The with* methods return this as StoreSearchEvent; StoreSearchOutcome overrides all three to
     * narrow that type.
     */
    public StoreSearchEvent withSearchLat(Double searchLat) {
        this.searchLat = searchLat;
        return this;
    }

    public StoreSearchEvent withSearchLong(Double searchLong) {
        this.searchLong = searchLong;
        return this;
    }

    public StoreSearchEvent withStoreSearchUuid(String storeSearchUuid) {
        this.storeSearchUuid = storeSearchUuid;
        return this;
    }
}
