package com.valsaro.pr.network.apigee.tokenservice.model.jwt

import android.util.Base64
import com.valsaro.pr.network.utils.NetworkLog
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.nio.charset.StandardCharsets

/**
 * Encodes this String as UTF-8 bytes into a Base64 String, or returns an empty string on failure.
 */
private fun String.encodeBase64(): String {
    return try {
        String(Base64.encode(this.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_PADDING), StandardCharsets.UTF_8)
    } catch (e: Exception) {
        NetworkLog.e("encodeToString() can't decode to String")
        ""
    }
}

/**
 * return [JWToken] as encoded String
 */
internal fun JWToken.toTokenString(): String {
    // Base64 without NO_WRAP breaks its output with newlines, so they are removed to keep each part on one
    // line inside the dot-joined token.
    val header = Json.encodeToString(idTokenHeader).trim().encodeBase64().replace("\n", "")
    val body = Json.encodeToString(idTokenBody).trim().encodeBase64().replace("\n", "")
    return String.format("%s.%s.%s", header.trim(), body.trim(), signatureDigest)
}
