/*
 * Helpers that read a request body as UTF-8 text, work out a cache lifetime from a Cache-Control
 * header, and render a request as a curl command.
 */
package com.valsaro.foundation.network.utils

import java.io.IOException
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer

/**
 * Collection of useful functions for processing [Request].
 */
object OkHttpUtils {
    /**
     * Reads an [RequestBody] and returns a UTF-8 String body.
     */
    private fun RequestBody.readBodyUtf8(buffer: Buffer): String? {
        // Any IOException while writing or reading the body yields null instead of propagating.
        return try {
            writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Returns null when there is no body or any exception is thrown; a buffer passed in by the
     * caller is drained by readUtf8.
     */
    fun bodyToString(request: Request, buffer: Buffer = Buffer()): String? {
        return try {
            request.body?.let { body ->
                body.writeTo(buffer).let {
                    buffer.readUtf8()
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Extracts cache age value - "max-age" attribute - from OkHttp Response 'CacheControl' header.
     * The default cache age is 10 minutes - 600 seconds. Cache age returned in seconds.
     */
    fun getCacheAge(cacheControl: String?, defaultCacheAge: Long = 600L): Long {
        val maxAgeRegex = Regex("max-age=\\d+")
        val noCacheRegex = Regex("no-cache")
        val noStoreRegex = Regex("no-store")
        val mustRevalidateRegex = Regex("must-revalidate")
        // max-age is checked first: "max-age=300, no-cache" gives 300, "no-store" gives 0, and
        // null or "public" gives the default 600. A max-age too large for Long also falls back to
        // the default.
        return when {
            cacheControl != null && maxAgeRegex.containsMatchIn(cacheControl) ->
                maxAgeRegex.find(cacheControl)?.let { Regex("\\d+").find(it.value)?.value?.toLongOrNull() }
                    ?: defaultCacheAge

            cacheControl != null && (
                noCacheRegex.containsMatchIn(cacheControl) ||
                    noStoreRegex.containsMatchIn(cacheControl) ||
                    mustRevalidateRegex.containsMatchIn(cacheControl)
                ) -> 0L

            else -> defaultCacheAge
        }
    }

    fun toCurlRequest(request: Request, buffer: Buffer = Buffer()): String {
        return StringBuilder().apply {
            append("curl -v -X ${request.method} \\\n")

            request.headers.let { headers ->
                headers.forEachIndexed { index, _ ->
                    append("-H \"${headers.name(index)}: ${headers.value(index)}\" \\\n")
                }
            }

            // If the body cannot be read, readBodyUtf8 returns null and the text null is placed
            // inside the quotes.
            request.body?.let { body ->
                append("-d '${body.readBodyUtf8(buffer)}' \\\n")
            }

            append("\"${request.url}\"")
        }.toString()
    }
}
