package com.evdedex.api.response.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Who sent a message event: the originator's id and role.
 */
public class OriginatorMetadata {

    public final String id;
    public final String role;

    public OriginatorMetadata(String id, String role) {
        this.id = id;
        this.role = role;
    }

    /** Null when the event has no originator metadata. */
    @Nullable
    public static OriginatorMetadata fromJson(@Nullable JSONObject json) {
        if (json == null) {
            return null;
        }
        return new OriginatorMetadata(json.optString("id", null), json.optString("role", null));
    }
}
