/*
 * Serializable client version facts: every field is nullable, and only clientFlags declares a
 * default, of null.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

@Serializable
data class AppVersionSubFacts(
    val clientEnvironment: String?,
    val clientFlags: String? = null,
    val clientPlatform: String?,
    val clientTemplateSupport: Int?,
    val clientVersion: Int?
)
