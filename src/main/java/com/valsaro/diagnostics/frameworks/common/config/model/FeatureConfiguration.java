/*
 * Immutable pairing of a feature name with its JSON object. ConfigurationStorage uses the name as
 * the file name and the map key.
 */
package com.valsaro.diagnostics.frameworks.common.config.model;

import com.google.gson.JsonObject;

public class FeatureConfiguration {

    private final JsonObject configuration;
    private final String name;

    public FeatureConfiguration(String name, JsonObject configuration) {
        this.name = name;
        this.configuration = configuration;
    }


    public JsonObject getConfiguration() {
        return configuration;
    }

    public String getName() {
        return name;
    }
}
