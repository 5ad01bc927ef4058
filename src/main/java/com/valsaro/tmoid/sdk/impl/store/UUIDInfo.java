/*
 * Immutable value wrapping one unique ID string, with a helper that prints the value as indented
 * JSON.
 */
package com.valsaro.tmoid.sdk.impl.store;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.immutables.value.Value;

@Value.Immutable
public abstract class UUIDInfo {

    public abstract String uniqueID();

    public String toJsonString() {
        // Builds a new Gson on each call and registers no adapters.
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();
        return gson.toJson(this);
    }
}
