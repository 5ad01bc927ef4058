/*
 * Serializable share condition with nested conditions and an enable flag that may be absent.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.Serializable

@Serializable
data class ShareConditionDto(
    val conditions: ConditionsDto = ConditionsDto(),
    val enable: Boolean? = null
)
