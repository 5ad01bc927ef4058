/*
 * Serializable skills config whose only field is read from the OTHER key.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SkillsConfigDataDto(
    @SerialName("OTHER")
    val other: String? = null
)
