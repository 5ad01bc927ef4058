/*
 * Serializable record of client build and platform details, with every field nullable.
 */
package com.valsaro.cardengine.datarepository.models.payload

import kotlinx.serialization.Serializable

@Serializable
data class AppVersionSubFacts(
    val clientEnvironment: String?,
    val clientFlags: String? = null,
    val clientPlatform: String?,
    val clientTemplateSupport: Int?,
    val clientVersion: Int?,
)
