/*
 * Serializable color option holding a name and image path, both nullable.
 */
package com.valsaro.feature.commerce.domainmodule.plp.model

import kotlinx.serialization.Serializable

@Serializable
data class ColorOptions(
    val name: String?,
    val imagePath: String?
)
