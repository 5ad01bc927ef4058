package com.valsaro.cardengine.datarepository.models.payload

import kotlinx.serialization.Serializable

/**
 * The facts payload: client facts by key, plus optional data.
 */
@Serializable
data class ClientFactsDTO(
    val facts: Map<String, CeGenericClientFact>,
    val data: String? = null
)
