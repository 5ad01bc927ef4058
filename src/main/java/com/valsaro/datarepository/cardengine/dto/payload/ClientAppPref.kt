/*
 * Serializable payload that pairs Meta with subfacts decoded into the typed AppPrefSubFacts.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

@Serializable
data class ClientAppPref(
    val meta: Meta,
    val subfacts: AppPrefSubFacts,
)
