/*
 * Builds a Moshi with the project's adapters; KotlinJsonAdapterFactory is added last, so
 * registered and built-in adapters are used before reflection.
 */
package com.valsaro.datarepository.rennenix

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valsaro.coredata.utils.RawJson

import org.json.JSONObject

fun Moshi.Builder.init(): Moshi =
	add(BigDecimalAdapter()).add(JSONObject::class.java, RawJsonObjectAdapter())
		.add(String::class.java, RawJson::class.java, RawJsonAdapter())
		.addLast(KotlinJsonAdapterFactory()).build()
