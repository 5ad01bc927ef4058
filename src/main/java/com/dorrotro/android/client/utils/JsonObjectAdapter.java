package com.dorrotro.android.client.utils;

import com.google.gson.GsonBuilder;

/**
 * The Gson set-up for JSON objects passed between client, ASM and app SDK: null collections are
 * refused as StrictTypeAdapter does, other values are read leniently.
 */
public class JsonObjectAdapter {
    public static GsonBuilder GsonBuilder() {
        return new GsonBuilder().disableHtmlEscaping()
                .registerTypeAdapterFactory(new NullCheckCollectionAdapterFactory());
    }
}
