/*
 * Turns a combined JSON configuration text into an ordered list of per-feature name and JsonObject
 * pairs, and carries a flag for whether the text came from a local source. parse walks the
 * features array and hands each element to parseFeatureConfig. It then wraps the list with the
 * private constructor, so instances only come from parse. The local-origin flag is not set by
 * parsing; it starts false and callers set it afterwards.
 */
package com.valsaro.diagnostics.frameworks.common.config.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;
import timber.log.Timber;

/**
 * Tool for parsing combined config.
 *
 * from:
 * {
 *   "features": [
 *     {
 *     	 "name" : "feature name 1",
 *       "configuration": {...custom feature configuration object...}
 *      },
 *      ...
 *   ]
 * }
 * <p>
 * to:
 * list of <FeatureConfiguration> typed objects (with their names and configuration JsonObjects).
 */
public final class CombinedConfiguration {

    private static final String FEATURES_KEY = "features";
    private static final String NAME_KEY = "name";
    private static final String CONFIG_KEY = "configuration";
    private static final JsonParser PARSER = new JsonParser();

    private final List<FeatureConfiguration> features;
    private boolean isLocalConfig;



    /**
     * All or nothing: any failure, such as malformed JSON, a missing features key, or a feature
     * lacking name or configuration, is logged and rethrown as CombinedConfigurationException with
     * the cause attached.
     */
    @SneakyThrows
    public static CombinedConfiguration parse(String combinedConfiguration) throws CombinedConfigurationException {
        try {
            JsonArray jsonFeatures = PARSER.parse(combinedConfiguration)
                    .getAsJsonObject().get(FEATURES_KEY).getAsJsonArray();

            List<FeatureConfiguration> parsedFeatures = new ArrayList<>();
            // Elements keep their array order, and duplicate names are kept as separate entries.
            for (JsonElement feature : jsonFeatures) {
                parsedFeatures.add(parseFeatureConfig(feature.getAsJsonObject()));
            }
            return new CombinedConfiguration(parsedFeatures);
        } catch (Exception e) {
            Timber.e(e);
            throw new CombinedConfigurationException("config parsing failed", e);
        }
    }

    private CombinedConfiguration(List<FeatureConfiguration> features) {
        this.features = features;
    }

    private static FeatureConfiguration parseFeatureConfig(JsonObject jsonFeature) {
        String name = jsonFeature.get(NAME_KEY).getAsString();
        JsonObject config = jsonFeature.get(CONFIG_KEY).getAsJsonObject();
        return new FeatureConfiguration(name, config);
    }

    public List<FeatureConfiguration> getFeatures() {
        return features;
    }

    public boolean isLocalConfigOrigin() {
        return isLocalConfig;
    }

    public void setIsLocalConfigOrigin(boolean isLocalConfig){
        this.isLocalConfig = isLocalConfig;
    }

}
