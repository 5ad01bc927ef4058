/*
 * Serializable image record holding its code, type and URL as plain strings.
 */
package com.valsaro.feature.commerce.domainmodule.accessories.model

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val imgcode: String,
    val imgtype: String,
    val url: String
)
