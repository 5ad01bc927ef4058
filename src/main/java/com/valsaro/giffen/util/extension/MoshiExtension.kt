/*
 * Builds a Moshi instance whose BigDecimal and raw-JSON adapters are registered ahead of
 * reflective Kotlin support.
 */
package com.valsaro.giffen.util.extension

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valsaro.giffen.util.JacocoExclusionGenerated
import com.valsaro.datarepository.rennenix.BigDecimalAdapter
import com.valsaro.datarepository.rennenix.RawJsonAdapter
import com.valsaro.datarepository.rennenix.RawJsonObjectAdapter
import com.valsaro.coredata.utils.RawJson as RawJsonParseMoshi

import org.json.JSONObject

@JacocoExclusionGenerated
fun Moshi.Builder.init(): Moshi {
    return this
        .add(BigDecimalAdapter())
        .add(JSONObject::class.java, RawJsonObjectAdapter())
        .add(String::class.java, RawJsonParseMoshi::class.java, RawJsonAdapter())
        .addLast(KotlinJsonAdapterFactory())
        .build()
}
