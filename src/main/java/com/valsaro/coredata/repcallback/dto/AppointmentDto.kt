/*
 * Holds one appointment's skill, slot, customer, status and ID, plus two mutable flags, for
 * kotlinx serialization.
 */
package com.valsaro.coredata.repcallback.dto

import com.valsaro.coredata.repcallback.model.options.AppointmentSlot
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates absent fields.
 */
@Serializable
data class AppointmentDto(
    val skill: SkillDto? = null,
    var slot: AppointmentSlot? = null,
    val customer: CustomerInfoDto? = null,
    val status: String = "",
    val appointmentID: String = "",
    var isUnauthorized: Boolean = false,
    var isNumberInValid: Boolean = false
)
