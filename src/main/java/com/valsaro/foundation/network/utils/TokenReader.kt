package com.valsaro.foundation.network.utils

import android.util.Base64
import kotlinx.serialization.json.Json

object TokenReader {
    /**
     * Parses the token for the usn
     *
     * @param token The accessToken
     *
     * @param json a [Json] object for parsing the payload.
     *
     * @return the USN if present in the [token], otherwise returns `null`
     */
    fun getUsnFromToken(token: String, json: Json) = try {
        // Takes the second dot-separated segment as the payload and decodes it from Base64.
        val payload = String(Base64.decode(token.split(".")[1], Base64.URL_SAFE))
        json.decodeFromString(Payload.serializer(), payload).usn
    } catch (e: Exception) {
        null
    }
}
