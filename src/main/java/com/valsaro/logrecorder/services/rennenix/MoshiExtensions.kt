/*
 * Builds a Moshi instance with this package's BigDecimal, JSONObject and @RawJson String adapters
 * registered.
 */
package com.valsaro.logrecorder.services.rennenix

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valsaro.logrecorder.services.utils.RawJson
import org.json.JSONObject

/**
 * addLast keeps the reflective Kotlin factory behind these adapters, so they are matched first for
 * their types.
 */
fun Moshi.Builder.init(): Moshi = this.add(BigDecimalAdapter())
    .add(JSONObject::class.java, RawJsonObjectAdapter())
    .add(String::class.java, RawJson::class.java, RawJsonAdapter())
    .addLast(KotlinJsonAdapterFactory())
        .build()
