/*
 * Reads a named asset file into a UTF-8 string, returning null and printing the stack trace if
 * opening or reading throws IOException.
 */
package com.valsaro.pr.mytmobile.inspectororange.repository.network

import android.content.Context
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets

class CoroutineMockContent(private val context: Context) {

    suspend fun getMockAEMContent(fileName: String): String? {
        var body: String? = null

        try {
            val `is`: InputStream = context.assets.open(fileName)
            // The buffer is sized from available() and filled by a single read() call, so the
            // string holds only what that one call delivers.
            val size: Int = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            body =
                String(buffer, StandardCharsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return body
    }

}
