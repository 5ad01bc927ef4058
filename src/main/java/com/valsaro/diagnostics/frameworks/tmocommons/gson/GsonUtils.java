/*
 * Converts between objects, JSON strings, readers and JSON trees through Gson, reusing
 * default-configured Gson instances from a shared pool. Each default call takes an instance from
 * the queue, or builds one with the LocationInfo type adapter and HTML escaping turned off when
 * the queue is empty. It puts the instance back in a finally block, so it returns even when
 * conversion throws. Calls given a GsonBuilder build a separate instance from it and never add it
 * to the pool, so pooled instances always keep the default settings.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsaro.diagnostics.frameworks.tmocommons.data.LocationInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.LocationInfoUtils;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GsonUtils {

    /**
     * Holds instances not currently in use. Concurrent calls that find it empty each create a new
     * instance, and all of them are pushed back later. The pool therefore grows to the highest
     * number of simultaneous conversions and is never trimmed.
     */
    private Queue<Gson> gsonInstances = new ConcurrentLinkedQueue<Gson>();

    @Inject
    public GsonUtils() {
    }


    /**
     * A pooled instance is used when no builder is given. A builder always produces a new instance,
     * which is not returned to the shared pool after use.
     */
    private Gson getGson(GsonBuilder builder) {
        if (builder != null) {
            return popGsonInstanceWithBuilder(builder);
        } else {
            return popGsonInstance();
        }
    }


    private Gson popGsonInstance() {
        // poll returns null on an empty queue, and that is the only case that builds a new
        // instance.
        Gson gson = gsonInstances.poll();
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(LocationInfo.class, new LocationInfoUtils().LOCATION_INFO_TYPE_ADAPTER);
            //  Don't want to escape HTML characters
            builder.disableHtmlEscaping();
            gson = builder.create();
        }
        return gson;
    }

    /**
     * The builder always creates a new instance, so its settings always apply.
     */
    private Gson popGsonInstanceWithBuilder(GsonBuilder builder) {
        Gson gson = builder.create();
        return gson;
    }

    private void pushGsonInstance(Gson gson) {
        gsonInstances.add(gson);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return fromJsonImpl(json, classOfT);
    }

    public <T> T fromJsonImpl(String json, Class<T> classOfT) {
        Gson gson = popGsonInstance();
        try {
            return gson.fromJson(json, classOfT);
        } finally {
            pushGsonInstance(gson);
        }
    }

    public <T> T fromJson(String json, GsonBuilder builder, Class<T> classOfT) {
        return fromJsonImpl(json, builder, classOfT);
    }

    public <T> T fromJsonImpl(String json, GsonBuilder builder, Class<T> classOfT) {
        // Bypasses the pool entirely: a new Gson is built from the builder on every call, so the
        // builder's settings always apply and nothing is pushed back.
        return builder.create().fromJson(json, classOfT);
    }

    public String toJson(Object object, Class classOfSrc) {
        // Passing null as the builder makes getGson pick a pooled instance, which the finally
        // block then returns.
        return toJsonImpl(object, null, classOfSrc);
    }

    public String toJson(Object object) {
        return toJsonImpl(object, null);

    }

    public String toJsonImpl(Object object, GsonBuilder builder) {
        Gson gson = getGson(builder);
        try {
            return gson.toJson(object);
        } finally {
            // Only pooled instances go back; pushing a builder-made one would hand its custom
            // settings to later default calls.
            if (builder == null) {
                pushGsonInstance(gson);
            }
        }
    }

    public String toJsonImpl(Object object, GsonBuilder builder, Class classOfSrc) {
        Gson gson = getGson(builder);
        try {
            return gson.toJson(object, classOfSrc);
        } finally {
            if (builder == null) {
                pushGsonInstance(gson);
            }
        }
    }

    public <T> T fromJson(JsonElement element, Class<T> classOfT) {
        return fromJsonImpl(element, classOfT);
    }

    public <T> T fromJsonImpl(JsonElement element, Class<T> classOfT) {
        Gson gson = popGsonInstance();
        try {
            return gson.fromJson(element, classOfT);
        } finally {
            pushGsonInstance(gson);
        }
    }

    public String toJson(JsonElement element) {
        return toJsonImpl(element);
    }

    public String toJsonImpl(JsonElement element) {
        Gson gson = popGsonInstance();
        try {
            return gson.toJson(element);
        } finally {
            pushGsonInstance(gson);
        }
    }

    public JsonElement toJsonTree(Object object) {
        return toJsonTreeImpl(object);
    }

    public JsonElement toJsonTreeImpl(Object object) {
        Gson gson = popGsonInstance();
        try {
            return gson.toJsonTree(object);
        } finally {
            pushGsonInstance(gson);
        }
    }

    public <T> T fromJson(Reader reader, Class<T> classOfT) {
        return fromJsonImpl(reader, classOfT);
    }

    public <T> T fromJsonImpl(Reader reader, Class<T> classOfT) {
        Gson gson = popGsonInstance();
        try {
            return gson.fromJson(reader, classOfT);
        } finally {
            pushGsonInstance(gson);
        }
    }

    public String toJsonWithBuilder(Object object, GsonBuilder builder) {
        return toJsonImpl(object, builder);
    }

    public <T> T fromJson(String json, Type type) {
        return fromJsonImpl(json, type);
    }

    public <T> T fromJsonImpl(String json, Type type) {
        Gson gson = popGsonInstance();
        try {
            return gson.fromJson(json, type);
        } finally {
            pushGsonInstance(gson);
        }
    }

    /**
     * Builds a flat JSON object by hand, without any Gson instance, in the map's own iteration
     * order.
     */
    public String toJsonWithProperty(Map<String, Object> properties) {
        JsonObject reportJson = new JsonObject();
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            Object value = entry.getValue();
            // JsonElement values are nested as they are. Anything else, numbers and booleans
            // included, is stored as its String.valueOf text, so a null value becomes the string
            // "null". Example: {count=5, tree={"a":1}} gives {"count":"5","tree":{"a":1}}.
            if (value instanceof JsonElement) {
                reportJson.add(entry.getKey(), (JsonElement) value);
            } else {
                reportJson.addProperty(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return reportJson.toString();
    }

}
