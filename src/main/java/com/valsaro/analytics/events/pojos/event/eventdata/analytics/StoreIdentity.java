/*
 * Describes a store by id, type, definition and coordinates, which Gson serializes under store_*
 * keys. Each field has a getter, a void setter and a chaining with-method.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreIdentity {
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("store_type")
    @Expose
    private String storeType;
    @SerializedName("store_definition")
    @Expose
    private String storeDefinition;
    /**
     * Latitude and longitude are boxed Double, so an unset coordinate stays null rather than 0.0.
     * With Gson's default settings a null field is left out of the JSON instead of being written
     * as a zero position.
     */
    @SerializedName("store_lat")
    @Expose
    private Double storeLat;
    /**
     * store_long is set independently of store_lat. No pairing or range is enforced here, so
     * callers decide whether a half-set location is sent.
     */
    @SerializedName("store_long")
    @Expose
    private Double storeLong;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public StoreIdentity withStoreId(String storeId) {
        this.storeId = storeId;
        return this;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public StoreIdentity withStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public String getStoreDefinition() {
        return storeDefinition;
    }

    public void setStoreDefinition(String storeDefinition) {
        this.storeDefinition = storeDefinition;
    }

    public StoreIdentity withStoreDefinition(String storeDefinition) {
        this.storeDefinition = storeDefinition;
        return this;
    }

    public Double getStoreLat() {
        return storeLat;
    }

    public void setStoreLat(Double storeLat) {
        this.storeLat = storeLat;
    }

    /**
     * Like the other with-methods, this assigns the value as given and returns this.
     */
    public StoreIdentity withStoreLat(Double storeLat) {
        this.storeLat = storeLat;
        return this;
    }

    public Double getStoreLong() {
        return storeLong;
    }

    public void setStoreLong(Double storeLong) {
        this.storeLong = storeLong;
    }

    public StoreIdentity withStoreLong(Double storeLong) {
        this.storeLong = storeLong;
        return this;
    }
}
