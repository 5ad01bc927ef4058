package com.valsaro.pr.network.utils

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaType

import retrofit2.Converter

/**
 * Shared kotlinx.serialization converter for Retrofit; the same Json settings also decode token
 * payloads in OkHttpUtils.
 */
object KotlinConverterFactory {
    @OptIn(ExperimentalSerializationApi::class)
    fun create(json: Json? = null): Converter.Factory = (json
            ?: getJsonConfig()).asConverterFactory("application/json".toMediaType())

    /**
     * Tolerant parsing: unknown keys are ignored, and nulls or unknown enum values for fields with
     * defaults fall back to those defaults.
     */
    internal fun getJsonConfig() : Json = Json {
        ignoreUnknownKeys = true
        prettyPrint = true
        isLenient = true
        coerceInputValues = true

        encodeDefaults = true

        // Null values are left out when encoding and missing nullable fields decode as null.
        explicitNulls = false
        // Lets maps with non-primitive keys be encoded as arrays of alternating keys and values.
        allowStructuredMapKeys = true

        // Enable this so that we can set float to be +/-infinities or NaN
        allowSpecialFloatingPointValues = true
    }
}
