/*
 * Serializable record holding one required string, other, which has no default.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class SkillsConfigData(
    val other: String
)
