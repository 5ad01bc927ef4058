/*
 * Serializable payload that pairs Meta with subfacts decoded into the typed AppVersionSubFacts.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

@Serializable
data class ClientAppVersion(
    val meta: Meta,
    val subfacts: AppVersionSubFacts,
)
