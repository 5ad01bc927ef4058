/*
 * Builds the Retrofit converter factory that turns request and response bodies to and from JSON
 * with kotlinx.serialization, using a passed Json or a lenient default.
 */
package com.valsaro.payment.capture.network.apis.utils

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter

object PaymentCaptureConverterFactory {

    // Allow for passing custom
    @ExperimentalSerializationApi
    fun create(jsonConfig: Json? = null): Converter.Factory {
        return (jsonConfig ?: this.jsonConfig).asConverterFactory(
            "application/json; charset=UTF-8".toMediaType()
        )
    }

    /**
     * A getter, so each read builds a new Json; ignoreUnknownKeys and coerceInputValues let
     * responses with extra fields, or nulls for non-null properties that have defaults, still
     * decode.
     */
    internal val jsonConfig: Json
        get() {
            return Json {
                prettyPrint = true
                isLenient = true
                ignoreUnknownKeys = true
                coerceInputValues = true
                encodeDefaults = false
                allowStructuredMapKeys = true
                allowSpecialFloatingPointValues = true
            }
        }
}
