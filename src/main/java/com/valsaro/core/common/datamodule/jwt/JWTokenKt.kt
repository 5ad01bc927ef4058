package com.valsaro.core.common.datamodule.jwt

import android.util.Base64
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

private fun encodeBase64(rawString: String): String {
    val encodeValue: String =
        try {
            String(Base64.encode(rawString.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING))
        } catch (e: Exception) {
            ""
        }
    return encodeValue
}

fun JWToken.toTokenString(): String {
    // Base64 without NO_WRAP wraps lines and adds a trailing newline, so newlines are stripped to keep
    // each segment one line. A parsed token gives back the text it was read from, whose signature
    // matches its segments; the encoded form stands only for a token with no such text.
    val headerString = encodeBase64(Json.encodeToString(this.header).trim()).replace("\n", "")
    val payloadsString = encodeBase64(Json.encodeToString(this.payload).trim()).replace("\n", "")
    return raw.ifEmpty { String.format("%s.%s.%s", headerString.trim(), payloadsString.trim(), this.signatureDigest) }
}
