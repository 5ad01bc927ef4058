/*
 * Serializable skill record: required value and code, optional segment defaulting to null.
 */
package com.valsaro.coredata.repcallback.dto

import kotlinx.serialization.Serializable

@Serializable
data class SkillDto (
    val value: String,
    val code: String,
    val segment: String? = null
)
