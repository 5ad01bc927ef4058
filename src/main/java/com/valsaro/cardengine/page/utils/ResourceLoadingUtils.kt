/*
 * Reads a raw resource into a UTF-8 string using a single read sized by available().
 */
package com.valsaro.cardengine.page.utils

import android.content.res.Resources

import com.valsaro.cardengine.common.log.CeSdkLog

import java.io.IOException
import java.nio.charset.StandardCharsets

internal object ResourceLoadingUtils {
    @Throws(IOException::class)
    fun loadJSONFromAsset(resources: Resources, jsonId: Int?): String {
        // A null jsonId throws here before anything is opened.
        val inputStream = resources.openRawResource(jsonId!!)
        val bufferSize = inputStream.available()
        val buffer = ByteArray(bufferSize)
        // One read can return fewer bytes than available() reported. The unread end of the buffer
        // then stays zero and is still decoded into the result.
        val bytesRead = inputStream.read(buffer)
        if (bytesRead != bufferSize) {
            CeSdkLog.w("May not have read the entire file. Expected number of bytes: "
                    .plus(bufferSize)
                    .plus(", Read: ")
                    .plus(bytesRead)
            )
        }
        inputStream.close()
        return String(buffer, StandardCharsets.UTF_8)
    }
}
