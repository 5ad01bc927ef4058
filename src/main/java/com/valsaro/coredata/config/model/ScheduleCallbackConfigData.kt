/*
 * Bundles a phone number string, slot count and nested skills settings for serialization.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class ScheduleCallbackConfigData(
    val contextStorePhoneNumber: String,
    val numberOfSlots: Int,
    val skills: SkillsConfigData
)
