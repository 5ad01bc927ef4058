package com.valsaro.pr.network.utils

import android.util.Base64

import androidx.annotation.VisibleForTesting

import com.valsaro.popsigning.PopImpl

import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

import kotlinx.serialization.decodeFromString

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import okio.Buffer

object OkHttpUtils {

    @VisibleForTesting
    fun Request.bodyToString(): String? {
        val body = this.body ?: return null
        return try {
            val buffer = Buffer()
            body.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Picks the PopImpl signing call by HTTP method; the current headers are passed as a mutable
     * map.
     */
    fun buildPopJwt(originalRequest: Request): String {
        val pop = PopImpl()
        val header = originalRequest.headers.toMap().toMutableMap()
        val bodyAsString = originalRequest.bodyToString()

        return when (originalRequest.method) {
            "GET" -> pop.signGetWithPopWithBase64(
                originalRequest.url.toString(), header)
            "PATCH" -> {
                // A PATCH with a body is signed like a POST with final flag false; without one it
                // is signed like a GET, but with signGetWithPop, not its Base64 variant.
                val jwt = if (bodyAsString!=null){
                    pop.signPostWithPopWithBase64(header, bodyAsString, false)
                } else{
                    null
                }

                jwt ?: pop.signGetWithPop(originalRequest.url.toString(), header)
            }
            "PUT" -> pop.signPutWithPopWithBase64(header, bodyAsString, true)
            "DELETE" -> {
                val jwt = if (bodyAsString!=null){
                    pop.signDeleteWithPopWithBase64(header, bodyAsString, true)
                } else{
                    null
                }

                // A body-less DELETE signs the URL in place of the body.
                jwt ?: pop.signDeleteWithPopWithBase64(originalRequest.url.toString(), header, true)

            }
            else -> {
                // POST and any other method
                val jwt = if (bodyAsString!=null){
                    // POST and unknown methods with no body are signed as GET with the URL.
                    pop.signPostWithPopWithBase64(header, bodyAsString)
                } else{
                    null
                }

                jwt ?: pop.signGetWithPopWithBase64(
                    originalRequest.url.toString(), header)
            }
        }
    }

    /**
     * Parses cache Control HTTP Response header "max-age" and returns its value.
     *
     * Lifecycle logic:
     *  1. If cache control contains a "max-age" then return the associated max age.
     *     Strip out just the seconds in the header string value.
     *
     *  2. Otherwise, if the cache control header contains one of (no-cache, no-store, must-revalidate)
     *     Then response should not be cached.
     *
     * @param cacheControl -> HTTP Response header value e.g. 'max-age=86400' or 'no-cache'
     * @param defaultCacheAge -> Default lifetime of cache object in seconds. By default 10 minutes.
     */
    fun getCacheAge(cacheControl: String?, defaultCacheAge : Long = 600) : Long {
        // Regexes match anywhere, so "s-maxage=60" also matches max-age and returns 60.
        val maxAge = "max-age=\\d+".toRegex()
        val noCache = "no-cache".toRegex()
        val noStore = "no-store".toRegex()
        val mustRevalidate = "must-revalidate".toRegex()

        cacheControl?.let {
            // Find max-age.
            if (maxAge.containsMatchIn(it)) {
                // max-age takes priority over no-cache or no-store in the same header; "max-age=0,
                // no-cache" gives 0 from the max-age.
                maxAge.find(it) ?.let {
                    val numberRegex = "\\d+".toRegex()
                    numberRegex.find(it.value)?.let {
                        // Digits too long for a Long fall back to defaultCacheAge.
                        return it.value.toLongOrNull() ?: defaultCacheAge
                    }
                }
            } else if (  noCache.containsMatchIn(it) ||
                    noStore.containsMatchIn(it) ||
                    mustRevalidate.containsMatchIn(it)) {
                // Set cache age into "retain-nothing" if any of not cacheable values are found.
                return 0
            }
        }
        // Also reached for a null header or one with none of the recognised directives.
        return defaultCacheAge
    }

    /**
     * OKHttp factory function.
     */
    fun getOkHttpClient(timeoutSeconds:Long = 10,
                              interceptors: Array<Interceptor> )
            : OkHttpClient {
        // The same timeout applies to connect and read; write and call timeouts keep OkHttp
        // defaults.
        val clientBuilder = OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)

        // Add interceptors to client.
        for (interceptor in interceptors)
            // Application interceptors run in array order.
            clientBuilder.addInterceptor(interceptor)

        return clientBuilder.build()
    }

    /**
     * Extract usn from a JWT access token
     */
    fun getUsnFromToken(token: String): String? {
        // Reads the JWT payload, the second dot-separated part, without checking the signature.
        return try {
            val parts = token.split(".")
            val data = parts[1]
            // The payload is base64url, so it is decoded with the URL-safe alphabet.
            val decoded = Base64.decode(data, Base64.URL_SAFE)
            val decodedString = String(decoded, StandardCharsets.UTF_8)
            val json = KotlinConverterFactory.getJsonConfig()
            json.decodeFromString<USNHolder>(decodedString).usn
        } catch (ex: Exception) {
            // Missing payload, bad Base64 or JSON, or a missing usn all give null.
            null
        }
    }

    /**
     * Return the contents of an OkHttp okhttp3.RequestBody as a UTF-8 String.
     */
    fun RequestBody.toPlainString(): String? {
        // Only IOException is caught; the request body's other exceptions propagate.
        return try {
            val buffer = Buffer()
            this.writeTo(buffer)
            return buffer.readUtf8()
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Return the cURL String equivalent of an OkHttp okhttp3.Request request.
     */
    fun Request.toCurlRequest(): String {
        val builder = StringBuilder()
        // Each line ends in a backslash and newline so the output pastes as one multi-line shell
        // command.
        builder.append("curl -v -X ${this.method} \\\n")
        val headers = this.headers
        var i = 0
        val l: Int = headers.size
        while (i < l) {
            // Header values are not escaped; an embedded double quote breaks the generated
            // command.
            builder.append("-H \"" + headers.name(i) + ": " + headers.value(i) + "\" \\\n")
            i++
        }
        val body = this.body
        if (body != null) {
            // A body that fails to read appears as the text null.
            builder.append("-d '${body.toPlainString()}' \\\n")
        }
        builder.append("\"${this.url}\"")
        return builder.toString()
    }

}
