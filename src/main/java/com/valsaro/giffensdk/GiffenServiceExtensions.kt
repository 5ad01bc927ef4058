package com.valsaro.giffensdk

import com.squareup.moshi.Moshi
import com.valsaro.giffensdk.utils.encrypt
import com.valsaro.giffensdk.utils.generateUuid
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

private val moshi: Moshi = Moshi.Builder().build()

private val encryptedBodyType = "text/plain; charset=utf-8".toMediaType()

/**
 * Builds the encrypted body of a data call: the request's JSON, encrypted with a new session id.
 * Gives the session id (sent in the sessionEncId header) and the body, which is null when the
 * request could not be encrypted.
 */
internal inline fun <reified T : Any> T.yieldRequestBody(): Pair<String, RequestBody?> =
    encryptedRequestBody(moshiJson(T::class.java, this))

@PublishedApi
internal fun <T : Any> moshiJson(type: Class<T>, value: T): String = moshi.adapter(type).toJson(value)

@PublishedApi
internal fun encryptedRequestBody(json: String): Pair<String, RequestBody?> {
    val sessionId = generateUuid()
    return sessionId to encrypt(json, sessionId)?.toRequestBody(encryptedBodyType)
}

/**
 * Reads a (decrypted) JSON reply into [T]; null when there is no text or it is not such JSON.
 */
internal inline fun <reified T : Any> String?.toDataClass(): T? = fromMoshiJson(T::class.java, this)

@PublishedApi
internal fun <T : Any> fromMoshiJson(type: Class<T>, json: String?): T? =
    json?.let {
        try {
            moshi.adapter(type).fromJson(it)
        } catch (e: Exception) {
            null
        }
    }
