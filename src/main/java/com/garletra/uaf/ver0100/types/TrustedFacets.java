package com.garletra.uaf.ver0100.types;

import com.dorrotro.android.client.asm.api.uaf.json.Version;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The facet IDs an app ID trusts for one protocol version.
 */
public class TrustedFacets {
    @Expose
    public Version version;
    @Expose
    public List<String> ids;

    public boolean isValid() {
        return version != null && version.isValid();
    }
}
