/*
 * Carries a trial's status, reason code and date as a kotlinx serializable value.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.dto

import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.TrialStatusEnum
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.TrialStatusReasonCode
import kotlinx.serialization.Serializable

/**
 * Every field may be null, and the date stays an unparsed string.
 */
@Serializable
data class TrialStatusDto(
    val status: TrialStatusEnum?,
    val reasonCode: TrialStatusReasonCode?,
    val date: String?
)
