/*
 * Holds one test's entry from the diagnostics configuration: the id matched against a test's name,
 * its raw JSON parameters and its weight. There are no setters, so the values come only from how
 * the object is built.
 */
package com.valsaro.diagnostics.frameworks.configurations;

import com.google.gson.JsonObject;
import com.valsaro.diagnostics.devicehealth.util.ToStringUtil;

public class DiagnosticTestConfiguration {
    private String id;
    private JsonObject parameters;
    private int weight;

    public String getId() {
        return id;
    }

    public JsonObject getTestParameters() {
        return parameters;
    }

    public int getWeight() {
        return weight;
    }

    @Override
    public String toString() {
        return ToStringUtil.toString(this);
    }
}
