/*
 * Renders a Gson JSON tree as indented, multi-line text, building a new pretty-printing Gson on
 * every call.
 */
package com.valsaro.pr.mytmobile.utils;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public final class GsonHelper {

    public static String getPrettyString(@NonNull JsonElement jsonElement) {
        return new GsonBuilder().setPrettyPrinting().create().toJson(jsonElement);
    }

}
