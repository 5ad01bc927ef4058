/*
 * Builds Gson configurations whose deserializers for booleans, whole numbers, strings and
 * JsonArray accept only the matching JSON kind, so a quoted "5" or a true cannot be coerced into
 * an int or a string. typeSafeGsonBuilder registers the strict deserializers, and GsonBuilder()
 * adds a collection adapter factory on top of them. Each deserializer throws JsonParseException
 * naming the offending JSON.
 */
package com.dorrotro.android.client.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public class StrictTypeAdapter {
    public static GsonBuilder typeSafeGsonBuilder() {
        GsonBuilder builder = new GsonBuilder();
        // Gson looks adapters up by exact type, so the primitive and boxed forms each need their
        // own registration for fields of either kind to be checked.
        builder.registerTypeAdapter(boolean.class, new JsonBooleanDeserializer());
        builder.registerTypeAdapter(Boolean.class, new JsonBooleanDeserializer());
        builder.registerTypeAdapter(int.class, new JsonIntegerDeserializer());
        builder.registerTypeAdapter(Integer.class, new JsonIntegerDeserializer());
        builder.registerTypeAdapter(short.class, new JsonShortDeserializer());
        builder.registerTypeAdapter(Short.class, new JsonShortDeserializer());
        builder.registerTypeAdapter(long.class, new JsonLongDeserializer());
        builder.registerTypeAdapter(Long.class, new JsonLongDeserializer());
        builder.registerTypeAdapter(String.class, new JsonStringDeserializer());

        builder.registerTypeAdapter(JsonArray.class, new JsonArrayDeserializer());

        return builder;
    }

    /**
     * Returns the strict builder with NullCheckCollectionAdapterFactory added, so callers get both
     * sets of rules from one call.
     */
    public static GsonBuilder GsonBuilder() {
        return typeSafeGsonBuilder().registerTypeAdapterFactory(new NullCheckCollectionAdapterFactory());
    }

    public static class JsonBooleanDeserializer implements JsonDeserializer<Boolean> {
        @Override
        public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Only a JSON true or false passes; the string "true" or the number 1 is rejected.
            if (!json.getAsJsonPrimitive().isBoolean()) {
                throw new JsonParseException(json.toString() + " is not boolean value");
            }

            return json.getAsJsonPrimitive().getAsBoolean();
        }

        private JsonBooleanDeserializer() {}
    }

    public static class JsonIntegerDeserializer implements JsonDeserializer<Integer> {
        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonPrimitive p = json.getAsJsonPrimitive();
            // The value is read as a long before narrowing, so an out-of-range number fails
            // instead of wrapping: 3000000000 exceeds 2147483647 and throws, while 42 returns 42.
            if (!p.isNumber() || p.getAsLong() > Integer.MAX_VALUE || p.getAsLong() < Integer.MIN_VALUE) {
                throw new JsonParseException(json.toString() + " is not valid int value");
            }

            return p.getAsInt();
        }

        private JsonIntegerDeserializer() {}
    }

    public static class JsonShortDeserializer implements JsonDeserializer<Short> {
        @Override
        public Short deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonPrimitive p = json.getAsJsonPrimitive();
            // Same range test as int but against the short limits: 40000 exceeds 32767 and throws,
            // while -32768 is accepted.
            if (!p.isNumber() || p.getAsLong() > Short.MAX_VALUE || p.getAsLong() < Short.MIN_VALUE) {
                throw new JsonParseException(json.toString() + " is not valid short value");
            }

            return p.getAsShort();
        }

        private JsonShortDeserializer() {}
    }

    public static class JsonLongDeserializer implements JsonDeserializer<Long> {
        @Override
        public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Checks only that the JSON is a number; a quoted "7" is rejected.
            if (!json.getAsJsonPrimitive().isNumber()) {
                throw new JsonParseException(json.toString() + " is not valid long value");
            }

            return json.getAsJsonPrimitive().getAsLong();
        }

        private JsonLongDeserializer() {}
    }

    public static class JsonArrayDeserializer implements JsonDeserializer<JsonArray> {
        @Override
        public JsonArray deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonElement result = json;
            // Any object or primitive here throws, so a field typed JsonArray always receives an
            // array.
            if (!result.isJsonArray()) {
                throw new JsonParseException(json.toString() + " is not valid JsonArray");
            }
            return result.getAsJsonArray();
        }

        private JsonArrayDeserializer() {}
    }

    public static class JsonStringDeserializer implements JsonDeserializer<String> {
        @Override
        public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Numbers and booleans are refused, so 12 cannot silently become "12".
            if (!json.getAsJsonPrimitive().isString()) {
                throw new JsonParseException(json.toString() + " is not String value");
            }

            return json.getAsJsonPrimitive().getAsString();
        }

        private JsonStringDeserializer() {}
    }

    @SuppressWarnings("unused")
    public static class JsonStringTypeAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader reader) throws IOException {
            // Streaming variant of the string check that reads tokens directly, so a JSON null
            // fails here too rather than yielding null.
            if (reader.peek() == JsonToken.STRING) {
                return reader.nextString();
            } else {
                throw new JsonParseException("Invalid type or null provided for String value");
            }
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            writer.value(value);
        }

        private JsonStringTypeAdapter() {}
    }
}
