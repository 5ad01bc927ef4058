package com.valsaro.diagnostics.frameworks.tmocommons.parser;

import com.google.gson.JsonObject;

/**
 * Builder class for generating JSON strings.
 */

public class JsonBuilder {

    /**
     * The builder writes straight into the object handed to the constructor. That caller-supplied
     * JsonObject changes with every append or set call.
     */
    private final JsonObject jsonObject;

    /**
     * Constructs a new {@link JsonBuilder} object.
     *
     * @param jsonObject the JsonObject to use to build the string.
     */
    public JsonBuilder(JsonObject jsonObject) {
        // No copy is made, so edits the caller makes to jsonObject later also show up in build().
        this.jsonObject = jsonObject;
    }

    /**
     * Appends an object to the JSON string. This object will be in the form of:
     * <pre>
     *     "propertyName": {@code obj}
     * </pre>
     * <p>where the {@code propertyName} is first parameter, and the value of the object as the
     * second parameter, represented by the {@code obj} parameter.
     *
     * @param propertyName the key of the object to be appended.
     * @param obj          the object to be appended, whose value is represented by the key.
     * @return this {@link JsonBuilder} instance.
     */
    public JsonBuilder appendObject(String propertyName, Object obj) {
        // obj is turned into a JSON tree at call time, so later changes to obj are not reflected.
        // A property with the same name is replaced.
        JsonHelper.appendObject(jsonObject, propertyName, obj);
        return this;
    }

    /**
     * Builds out the JSON string and returns it.
     *
     * @return the JSON string.
     */
    public String build() {
        // Can be called more than once. Each call serializes the current state, and the builder
        // stays usable afterwards.
        return JsonHelper.jsonElementToString(jsonObject);
    }

    /**
     * Adds or replaces a boolean property in the JSON string.
     *
     * @param propertyName the key of the boolean property to be added to the string.
     * @param value        the boolean value.
     * @return this {@link JsonBuilder} instance.
     */
    public JsonBuilder setBooleanProperty(String propertyName, boolean value) {
        JsonHelper.setBooleanProperty(jsonObject, propertyName, value);
        return this;
    }

    /**
     * Adds or replaces a String property in the JSON string.
     *
     * @param propertyName the key of the String property.
     * @param value        the String value.
     * @return this {@link JsonBuilder} instance.
     */
    public JsonBuilder setStringProperty(String propertyName, String value) {
        JsonHelper.setStringProperty(jsonObject, propertyName, value);
        return this;
    }
}
