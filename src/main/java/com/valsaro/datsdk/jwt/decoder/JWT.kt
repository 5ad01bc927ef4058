/*
 * Splits the token on dots, requires exactly three parts, and decodes and parses only the middle
 * part as a JSON object during construction. A malformed token therefore fails at once with
 * DecodeException, and expiresAt later reads only the parsed payload.
 */
package com.valsaro.datsdk.jwt.decoder

import android.util.Base64
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import java.util.Date

/**
 * A decoded JWT (header.payload.signature, base64url). The signature is not checked here.
 */
class JWT(private val token: String) {

    private val payload: JsonObject

    init {
        val parts = token.split(".")
        // A token such as "a.b" gives 2 parts and "a.b.c.d" gives 4; both are rejected before any
        // decoding.
        if (parts.size != 3) {
            throw DecodeException("The token was expected to have 3 parts, but got ${parts.size}.")
        }
        payload = try {
            // URL_SAFE selects the '-' and '_' alphabet used by JWT segments, and the decoded
            // bytes are read as UTF-8.
            val json = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING), Charsets.UTF_8)
            JsonParser.parseString(json).asJsonObject
        } catch (e: IllegalArgumentException) {
            throw DecodeException("Received bytes didn't correspond to a valid Base64 encoded string.", e)
        } catch (e: JsonParseException) {
            throw DecodeException("The token's payload had an invalid JSON format.", e)
        } catch (e: IllegalStateException) {
            throw DecodeException("The token's payload had an invalid JSON format.", e)
        }
    }

    /** The "exp" claim (seconds since the epoch) as a date, or null when absent. */
    val expiresAt: Date?
        get() = payload.get("exp")?.takeIf { it.isJsonPrimitive }?.let { Date(it.asLong * 1000) }

    override fun toString(): String = token
}
