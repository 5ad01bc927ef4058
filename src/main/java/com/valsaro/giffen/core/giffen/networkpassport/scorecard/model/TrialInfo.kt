/*
 * Immutable record holding a name, optional trial start and end values, a day count and usage
 * details.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.model

import kotlinx.serialization.Serializable

/**
 * The serialization plugin builds this class's serializer, so UsageInfo must be serializable too.
 */
@Serializable
data class TrialInfo(
    val firstName: String,
    val middleName: String?,
    val lastName: String,
    val trialStartDate: Long?,
    val trialEndDate: Long?,
    val trialEndNumberOfDays: Int,
    val usageInfo: UsageInfo?,
)
