package com.valsaro.datsdk.networkauthentication

import kotlinx.serialization.json.Json

/**
 * The Json the network authentication tasks encode their requests and decode the server's
 * answers with: the requests' default fields (os, osVersion, make, model, ...) are sent, and
 * answer fields the models don't declare are skipped.
 */
fun Json.Default.init(): Json = Json {
    encodeDefaults = true
    ignoreUnknownKeys = true
}
