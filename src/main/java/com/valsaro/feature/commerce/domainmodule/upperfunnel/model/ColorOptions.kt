/*
 * Serializable color option holding a nullable display name and image path.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
data class ColorOptions(
    val name: String?,
    val imagePath: String?
)
