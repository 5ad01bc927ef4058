/*
 * Holds one nullable name field, serializable through kotlinx.serialization's generated
 * serializer.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
/**
 * MemoryOptions data model class
 *
 */
data class MemoryOptions(
        val name: String?
)
