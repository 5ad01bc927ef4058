package com.valsaro.diagnostics.frameworks.tmocommons.parser;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.valsaro.diagnostics.frameworks.tmocommons.parser.exception.JsonHelperParseException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import timber.log.Timber;

/**
 * Helper class to use for generating JSON strings from objects.
 */

public final class JsonHelper {

    /**
     * One shared Gson and one shared JsonParser serve every call, so no per-call setup is done.
     */
    private static final Gson GSON = new Gson();
    private static final JsonParser JSON_PARSER = new JsonParser();

    private JsonHelper() {
    }

    public static void appendObject(JsonObject jsonObject, String propertyName, Object obj) {
        // A null obj becomes JsonNull, so the property is still stored with a null value.
        JsonElement element = GSON.toJsonTree(obj);
        // add replaces any existing member with the same name.
        jsonObject.add(propertyName, element);
    }

    /**
     * Returns a JsonBuilder associated with an input stream.
     *
     * @param is the InputStream holding the JSON data.
     * @return the JsonBuilder used to parse the input stream.
     * @throws JsonHelperParseException if the stream data cannot be parsed into a valid JSON string.
     */
    public static JsonBuilder getJsonBuilder(InputStream is) throws JsonHelperParseException {
        // Returns null only when the reader could not be created. Any other result is either a
        // builder or an exception.
        BufferedReader br = null;
        JsonElement jsonElement = null;
        try {
            // UTF-8 is a charset every Java runtime must support, so the catch leaves br null only
            // in theory.
            br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Timber.e(e);
        }
        if (br != null) {
            // The reader is not closed here, so the caller keeps ownership of the stream.
            // Malformed JSON surfaces as Gson's unchecked exception, not as
            // JsonHelperParseException.
            jsonElement = JSON_PARSER.parse(br);
        }
        if (jsonElement != null) {
            if (jsonElement.isJsonObject()) {
                return new JsonBuilder(jsonElement.getAsJsonObject());
            }
            // A well-formed top level that is not an object, such as an array or a number, ends up
            // here.
            throw new JsonHelperParseException("cannot parse JSON");
        }
        return null;
    }

    /**
     * Returns a JsonBuilder associated with a JSON string.
     *
     * @param json the JSON string to parse into a JsonObject.
     * @return the JsonBuilder used to parse the string.
     * @throws JsonHelperParseException if the JSON string could not be parsed into a JsonBuilder.
     */
    public static JsonBuilder getJsonBuilder(String json) throws JsonHelperParseException {
        // Malformed text throws Gson's unchecked JsonSyntaxException instead of
        // JsonHelperParseException. Only well-formed non-object input such as "[1,2]" reaches the
        // throw below.
        JsonElement element = JSON_PARSER.parse(json);
        if (element.isJsonObject()) {
            return new JsonBuilder(element.getAsJsonObject());
        }
        throw new JsonHelperParseException("cannot parse JSON");
    }

    /**
     * Returns a JsonBuilder with access to an empty {@link JsonObject}.
     *
     * @return an empty JsonBuilder object.
     */
    public static JsonBuilder getJsonBuilder() {
        // Each call gets its own empty object, so builders never share state.
        JsonObject jsonObject = new JsonObject();
        return new JsonBuilder(jsonObject);
    }

    /**
     * Converts a JSON element into its String equivalent.
     *
     * @param element the JSON element to convert into a String.
     * @return a String representing the JsonElement's state.
     */
    public static String jsonElementToString(JsonElement element) {
        // Output is compact. With default Gson settings, members holding JSON null are left out,
        // so a string property set to null does not appear.
        return GSON.toJson(element);
    }

    /**
     * Converts a JSON string into an object of the specified type.
     *
     * @param json    the JSON string to parse into the object of the specified type.
     * @param classOf the class of the specified type (T).
     * @param <T>     the type of the object to return.
     * @return the object of the specified type.
     * @throws JsonHelperParseException if the object could not be parsed to the specified type.
     */
    public static <T> T parseResponse(String json, Class<T> classOf)
            throws JsonHelperParseException {
        try {
            // Gson returns null for null or empty input instead of throwing. Only syntax errors
            // are wrapped, with the Gson exception kept as the cause.
            return GSON.fromJson(json, classOf);
        } catch (JsonSyntaxException e) {
            throw new JsonHelperParseException("invalid json", e);
        }
    }

    /**
     * Adds or replaces a property of a JSON object with the value indicated by a boolean.
     *
     * @param jsonObject   the JsonObject to replace the property value.
     * @param propertyName the key of the property in the JsonObject to replace the value.
     * @param value        the boolean value of the property.
     * @see #setStringProperty(JsonObject, String, String) for a similar method but with a String
     * value instead of a boolean.
     */
    public static void setBooleanProperty(JsonObject jsonObject, String propertyName, boolean value) {
        // addProperty replaces an existing member with the same name.
        jsonObject.addProperty(propertyName, value);
    }

    /**
     * Adds or replaces a property of a JSON object with the value indicated by a String.
     *
     * @param jsonObject   the JsonObject to replace the property value.
     * @param propertyName the key of the property in the JsonObject to replace the value.
     * @param value        the String value of the property.
     * @see #setBooleanProperty for a similar method but with a boolean value instead of a String.
     */
    public static void setStringProperty(JsonObject jsonObject, String propertyName, String value) {
        // A null value is stored as JsonNull and, with default Gson settings, is dropped when
        // serialized.
        jsonObject.addProperty(propertyName, value);
    }

    /**
     * Converts an object into a JSON string.
     *
     * @param obj the object to convert into the JSON equivalent.
     * @return the JSON string equivalent of the object.
     */
    public static String toJson(Object obj) {
        // A null obj yields the string "null".
        return GSON.toJson(obj);
    }
}
