/*
 * Holds a label and value pair, both nullable, serializable by kotlinx.serialization.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
/**
 * KeyFeatures data model class
 */
data class KeyFeatures(
        val label: String?,
        val value: String?
)
