package com.valsaro.foundation.network.utils

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter

/**
 * The Json the network layer decodes answers with: keys the models don't declare are skipped, so
 * a server adding a field breaks no decoding.
 */
fun Json.Default.init(): Json = Json {
    ignoreUnknownKeys = true
}

/** Retrofit converter that reads and writes JSON bodies with this Json. */
fun Json.buildConverterFactory(): Converter.Factory = asConverterFactory("application/json".toMediaType())
