/*
 * Gives implementers a default toJSON that serializes the object's fields using a new Gson
 * instance on each call.
 */
package com.valsaro.commonssdk.utils

import com.google.gson.Gson

interface JSONConvertible {
    fun toJSON(): String {
        return Gson().toJson(this)
    }
}
