/*
 * Reads whole streams into UTF-8 strings. loadJSONFromAsset reads a raw resource by id in one
 * pass, and readInputStream copies any stream in chunks until it ends.
 */
package com.valsaro.pr.mytmobile.utils;

import android.content.res.Resources;

import com.valsaro.pr.androidcommon.log.TmoLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class JsonUtils {
    public static String loadJSONFromAsset(Resources resources, Integer fileId) throws IOException {
        InputStream is = resources.openRawResource(fileId);
        // The buffer size comes from available(), and the single read below is never repeated, so
        // a short read is only logged and not retried.
        int size = is.available();

        byte[] buffer = new byte[size];
        int readBytes = is.read(buffer);

        if (readBytes != size) {
            TmoLog.w("May not have read the entire file. Expected number of bytes: %d, Read: %d", size, readBytes);
        }

        is.close();

        return new String(buffer, StandardCharsets.UTF_8);
    }

    public static String readInputStream(InputStream iStream) throws IOException {
        ByteArrayOutputStream requestBuffer = new ByteArrayOutputStream();

        // available() may report 0 bytes; a non-empty buffer keeps read() making progress.
        byte[] byteBuffer = new byte[Math.max(iStream.available(), 1024)];
        // Starting at 0 makes the first write an empty one. After that, each pass writes what the
        // previous read returned, and -1 at the end of the stream ends the loop without a write.
        int byteRead = 0;
        while (byteRead != -1) {
            requestBuffer.write(byteBuffer, 0, byteRead);
            byteRead = iStream.read(byteBuffer); // Reads the page until it is finished.
        }
        // The stream is left open, so the caller must close it.
        return requestBuffer.toString(StandardCharsets.UTF_8.name());
    }
}
