/*
 * Abstract callback result holding a status code and three URLs, implemented by the generated
 * immutable class.
 */
package com.valsaro.tmoid.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.immutables.value.Value;

@Value.Immutable
public abstract class SprintCallbackData extends CodeTokenDetails {
    public abstract int statusCode();
    public abstract String webURL();

    public abstract String playStoreURL();
    public abstract String appStorURL();

    @Override
    public String toJsonString() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // Gson reads the fields of the runtime class, so output from ImmutableSprintCallbackData
        // carries its four field names.
        return gson.toJson(this);
    }


}
