package com.valsaro.cardengine.datarepository.jsonadapter

import kotlinx.serialization.json.Json

/**
 * Extension on the companion, so every call builds a new Json instance with these settings rather
 * than changing the shared default.
 */
fun Json.Default.init(): Json = Json {
    prettyPrint =
        false
    isLenient = true // allows for no key strings eg. {key:"value"}
    ignoreUnknownKeys = true // skip keys the model does not declare
    coerceInputValues = true // replace wrong value with default
    encodeDefaults = false
    allowStructuredMapKeys = true // allow for any type of map
    allowSpecialFloatingPointValues = true // eg. {monies: NaN} -> ok
}
