/*
 * Holds a prospect payload's metadata and sub-facts as one kotlinx.serialization value.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

/**
 * Both property types must also be serializable for this to compile.
 */
@Serializable
data class ProspectFacts(
    val meta: Meta,
    val subfacts: ProspectSubFacts
)
