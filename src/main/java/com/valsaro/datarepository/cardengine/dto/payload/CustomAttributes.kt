/*
 * Wraps one required ProspectAttributes value so that it serializes as a single nested object.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

@Serializable
data class CustomAttributes(
    val prospectAttributes: ProspectAttributes
)
