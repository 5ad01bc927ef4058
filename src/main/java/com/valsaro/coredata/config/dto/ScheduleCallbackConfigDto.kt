/*
 * Decodes schedule-callback settings from JSON, mapping snake_case keys onto camelCase properties.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so any missing key decodes without error.
 */
@Serializable
data class ScheduleCallbackConfigDto(

    @SerialName("context_store_phone_number")
    val contextStorePhoneNumber: String? = null,

    @SerialName("number_of_slots")
    val numberOfSlots: Int? = null,

    val skills: SkillsConfigDataDto? = null
)
