package com.valsaro.pr.mytmobile.preferences.shared

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.valsaro.datarepository.sharedpreferences.BaseSharedPreferences

/*
 * Object storage for the preference holders of this package: a value is kept as its Gson JSON
 * text under its key, and read back into the class the caller names.
 */
private val gson = Gson()

/** The value stored under [key] as a [clazz]; null when nothing is stored or the text does not parse. */
fun <T> BaseSharedPreferences.getClassFromJson(key: String, clazz: Class<T>): T? =
    getString(key, null)?.let { json ->
        try {
            gson.fromJson(json, clazz)
        } catch (e: JsonParseException) {
            log("failure during getting data for key: $key")
            null
        }
    }

fun <T> BaseSharedPreferences.saveClassToJson(key: String, value: T, clazz: Class<T>) {
    putString(key, gson.toJson(value, clazz))
}

fun <T> BaseSharedPreferences.getParsedObject(key: String, clazz: Class<T>): T? = getClassFromJson(key, clazz)

fun BaseSharedPreferences.putParsedObject(key: String, value: Any) {
    putString(key, gson.toJson(value))
}
