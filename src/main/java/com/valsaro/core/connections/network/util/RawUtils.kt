package com.valsaro.core.connections.network.util

import android.util.Base64
import kotlin.text.Charsets

/**
 * Utility class for handling [String] inputs.
 */
object RawUtils {

    /**
     * Utility function to reverse the string, decode the resulting string in base64,
     * reverse the decoded string, and return the result.
     *
     * @param text: The input string to be transformed.
     * @return The transformed string.
     */
    fun transform(text: String): String  =
        // Reverse the input string
        text.reversed()
        // Decode the reversed string from Base64
        .toByteArray(Charsets.UTF_8)
        .let { Base64.decode(it, Base64.DEFAULT) }
        // Convert the decoded bytes back to a UTF-8 string
        .let { String(it, Charsets.UTF_8) }
        // Reverse the final decoded string and return the result
        .reversed()

}
