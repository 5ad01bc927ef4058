/*
 * Defines a kotlinx-serializable value type that carries a single label string.
 */
package com.valsaro.feature.commerce.domainmodule.accessories.model

import kotlinx.serialization.Serializable

@Serializable
data class Badge(
    val label: String
    )
