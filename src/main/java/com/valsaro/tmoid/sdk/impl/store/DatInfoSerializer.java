/*
 * Wraps one Gson built with GsonAdaptersDatInfo, so DatInfo reads and writes go through the
 * generated adapter.
 */
package com.valsaro.tmoid.sdk.impl.store;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Serializes {@link DatInfo} to and from JSON using a configured {@link Gson} instance. */
@Singleton
public class DatInfoSerializer {

    public final Gson gson;

    @Inject
    public DatInfoSerializer() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new GsonAdaptersDatInfo());
        gson = builder.create();
    }

    public DatInfo fromString(String json) {
        // Targeting ImmutableDatInfo matches the adapter's adapts check, which builds the result
        // through ImmutableDatInfo.Builder.
        return gson.fromJson(json, ImmutableDatInfo.class);
    }

    public String toString(DatInfo datInfo) {
        return gson.toJson(datInfo);
    }
}
