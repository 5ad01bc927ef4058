/*
 * Splits a JWT string on dots, Base64url-decodes the header or payload segment and deserializes it
 * with a Json instance fetched from Koin when the object initializes. A missing segment becomes an
 * empty string.
 */
package com.valsaro.core.connections.auth.tokens

import android.util.Base64
import android.util.Log
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.koin.java.KoinJavaComponent
import kotlin.text.Charsets

internal object TokenUtils {
  val json: Json = KoinJavaComponent.get<Json>(Json::class.java)

  /**
   * Returns null for null or empty input and for JSON the serializer rejects, since kotlinx
   * SerializationException extends IllegalArgumentException and is caught here.
   */
  inline fun <reified T> decodeJson(jsonString: String?): T? {
    return try {
      if (!jsonString.isNullOrEmpty())
        json.decodeFromString<T>(json.serializersModule.serializer(), jsonString) else null
    } catch (e: IllegalArgumentException) {
      Log.e("Utils", "Error decoding JSON", e)
      null
    }
  }

  /**
   * Segment index 0; for "a.b", the signature getter at index 2 returns an empty string.
   */
  fun getEncryptedJwtHeader(jwtToken: String?): String =
    jwtToken?.split(".")?.getOrNull(0)
      ?: ""

  fun getEncryptedJwtPayload(jwtToken: String?): String =
    jwtToken?.split(".")?.getOrNull(1)
      ?: ""

  fun getEncryptedJwtSignature(jwtToken: String?): String =
    jwtToken?.split(".")?.getOrNull(2)
      ?: ""

  fun getParsedJwtHeader(jwtToken: String?): JwtHeader {
    val headerToken = getEncryptedJwtHeader(jwtToken)
    val headerBytes: ByteArray = Base64.decode(headerToken, Base64.URL_SAFE)
    val headerString = String(headerBytes, Charsets.UTF_8)
    // Unlike the payload path, decode failures here propagate instead of returning null.
    return json.decodeFromString<JwtHeader>(json.serializersModule.serializer(), headerString)
  }

  inline fun <reified T> getParsedJwtPayload(jwtToken: String?): T? {
    val payloadToken = getEncryptedJwtPayload(jwtToken)

    val payloadBytes: ByteArray = Base64.decode(payloadToken, Base64.URL_SAFE)
    val payloadString = String(payloadBytes, Charsets.UTF_8)
    // An empty payload segment decodes to an empty string, which is mapped to null so decodeJson
    // returns null.
    return decodeJson(payloadString.takeIf { it.isNotEmpty() })
  }
}
