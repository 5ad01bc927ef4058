/*
 * Serializable badge holding one optional label, which may be null.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
data class Badges(
    val label: String?
)
