/*
 * JSON request body listing iccids, which default to an empty list when absent.
 */
package com.valsaro.giffensdk.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class EntryPointRequest(@Json(name = "iccids") val iccids: List<Any> = ArrayList())
