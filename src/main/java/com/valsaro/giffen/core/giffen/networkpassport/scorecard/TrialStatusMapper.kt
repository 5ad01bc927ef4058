/*
 * Maps the nullable trial status DTO to TrialStatus. A missing DTO, status or reason code is
 * treated as still in trial.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard

import com.valsaro.giffen.core.giffen.networkpassport.scorecard.dto.TrialStatusDto
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.TrialStatus
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.TrialStatusEnum
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.TrialStatusReasonCode
import com.valsaro.giffen.core.util.Mapper

internal object TrialStatusMapper : Mapper<TrialStatusDto?, TrialStatus> {
    override fun map(input: TrialStatusDto?): TrialStatus {

        // Status and reason code fall back separately, so a DTO with only a status keeps that
        // status and gets the IN_TRIAL reason. The date passes through unchanged and may be null.
        return TrialStatus(
            status = input?.status ?: TrialStatusEnum.IN_TRIAL,
            reasonCode = input?.reasonCode ?: TrialStatusReasonCode.IN_TRIAL,
            date = input?.date
        )
    }
}
