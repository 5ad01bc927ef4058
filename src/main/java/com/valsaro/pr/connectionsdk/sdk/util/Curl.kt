/*
 * Turns an HttpURLConnection and an optional body into a multi-line curl command string for debug
 * output.
 */
package com.valsaro.pr.connectionsdk.sdk.util

import java.net.HttpURLConnection

/**
 * Build curl command for debugging requests
 */
object Curl {
    private fun buildCurlCommand(connection: HttpURLConnection, body: ByteArray?): String =
        buildString {
            append("curl -v ")
            append("-X ").append(connection.requestMethod).append(" \\\n  ")
            // Each header becomes one -H with all its values joined by spaces, e.g. Accept with
            // values a and b gives -H "Accept: a b".
            for ((key, value) in connection.requestProperties) {
                append("-H \"").append(key).append(":")
                for (v in value) append(" ").append(v)
                append("\" \\\n  ")
            }
            // A null body leaves out the -d option entirely.
            if (body != null) {
                append("-d '").append(String(body)).append("' \\\n  ")
            }
            append("\"").append(connection.url).append("\"")
        }

    fun toCurlRequest(httpURLConnection: HttpURLConnection, body: String?): String =
        buildCurlCommand(httpURLConnection, body?.toByteArray())
}
