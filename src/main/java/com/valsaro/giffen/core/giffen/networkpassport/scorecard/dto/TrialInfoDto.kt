/*
 * Holds nullable name parts, trial dates kept as strings, a trial day count and usage data for
 * kotlinx serialization.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.dto

import kotlinx.serialization.Serializable

/**
 * No property has a default, so with default Json settings each key must be present when decoding,
 * though its value may be null.
 */
@Serializable
data class TrialInfoDto(
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val trialStartDate: String?,
    val trialEndDate: String?,
    val trialEndNumberOfDays: Int?,
    val usageInfo: UsageInfoDto?,
)
