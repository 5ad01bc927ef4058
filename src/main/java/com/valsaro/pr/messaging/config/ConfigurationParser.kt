/*
 * Turns a JSON string into ConfigurationData with Gson, rethrowing malformed JSON as the messaging
 * configuration error that carries the parser's message.
 */
package com.valsaro.pr.messaging.config

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.valsaro.pr.messaging.Messaging

class ConfigurationParser {
    private val gson = Gson()

    fun parse(json: String): ConfigurationData = try {
        gson.fromJson(json, ConfigurationData::class.java)
    } catch (e: JsonSyntaxException) {
        throw Messaging.Errors.ConfigurationError(e.message)
    }
}
