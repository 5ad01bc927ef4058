/*
 * Room converters that store a map as a JSON object string and read it back. Values come back as
 * kotlinx JsonElement objects, so an Int 5 returns as a JsonPrimitive, and stored JSON that is not
 * an object throws at jsonObject.
 */
package com.valsaro.logrecorder.converters

import androidx.room.TypeConverter

import com.valsaro.foundation.network.utils.init

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

import org.json.JSONObject

class HashMapConverter {
    @TypeConverter
    fun fromHashMap(map: Map<String, Any>): String {
        return JSONObject(map).toString()
    }

    @TypeConverter
    fun toHashMap(value: String): Map<String, Any> {
        val jsonElement = Json.init().parseToJsonElement(value)
        return jsonElement.jsonObject.toMap()
    }
}
