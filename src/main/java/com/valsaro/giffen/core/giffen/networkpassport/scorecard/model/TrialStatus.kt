package com.valsaro.giffen.core.giffen.networkpassport.scorecard.model

import kotlinx.serialization.Serializable

/****
 * data object for trial status
 * @param status is the current status of a trial; Enum(IN_TRIAL, CANCELLED, EXPIRED, CLOSED)
 * @param reasonCode is code reason for Cancellation, conversion, etc. Enum(IN_TRIAL, MANUAL, EXPIRED, FRAUD, CONVERSION, CLOSED)
 * @param date is associated date of the status (nullable)
 */
@Serializable
data class TrialStatus(
    val status: TrialStatusEnum,
    val reasonCode: TrialStatusReasonCode?,
    val date: String?
)
