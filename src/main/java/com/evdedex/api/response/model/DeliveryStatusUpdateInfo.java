/*
 * Holds the metadata JSON array given at construction and hands it back as is from getMetadata.
 */
package com.evdedex.api.response.model;

import org.json.JSONArray;

public class DeliveryStatusUpdateInfo {
    public JSONArray metadata;

    public DeliveryStatusUpdateInfo(JSONArray metadata){
        this.metadata = metadata;
    }

    public JSONArray getMetadata() {
        return metadata;
    }
}
