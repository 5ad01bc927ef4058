/*
 * Converts objects to pretty-printed JSON with Gson and loads a raw resource as a UTF-8 string.
 */
package com.valsaro.pr.analyticssdk.utils;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valsaro.pr.androidcommon.log.TmoLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class JsonUtils {
    /**
     * This method is used to convert an object to a pretty-printed JSON string.
     */
    public static String convertJsonToString(Object analyticsEvent) {
        // A new Gson is built on each call; Gson turns a null argument into the text "null".
        GsonBuilder gsonBuilder = new GsonBuilder().setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        String stringJson = gson.toJson(analyticsEvent);
        return stringJson;

    }

    public static String loadJSONFromAsset(Resources resources, Integer configFileName) throws IOException {
        // configFileName is used as a raw resource id; an unknown id makes openRawResource throw
        // Resources.NotFoundException.
        InputStream is = resources.openRawResource(configFileName);

        // The buffer is sized from available() and filled with a single read; a short read is only
        // logged, so the returned string can be incomplete.
        int fileSize = is.available();
        byte[] buffer = new byte[fileSize];

        int bytesRead = is.read(buffer);
        if (bytesRead != fileSize){
            TmoLog.w("May not have read the entire file. Expected number of bytes: %d, Read: %d", fileSize,
                    bytesRead);
        }

        is.close();
        return new String(buffer, StandardCharsets.UTF_8);
    }
}
