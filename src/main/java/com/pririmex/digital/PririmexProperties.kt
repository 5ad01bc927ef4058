package com.pririmex.digital

import java.util.concurrent.ConcurrentHashMap

/** The custom fields sent with survey responses, by name. */
class PririmexProperties {
    private val strings = ConcurrentHashMap<String, String>()

    fun setString(key: String, value: String?) {
        if (value == null) strings.remove(key) else strings[key] = value
    }

    fun getString(key: String): String? = strings[key]

    fun clear() = strings.clear()
}
