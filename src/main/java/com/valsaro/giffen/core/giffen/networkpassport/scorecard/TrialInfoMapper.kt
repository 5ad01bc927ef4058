/*
 * Maps the nullable trial info DTO to TrialInfo and fills missing fields with defaults. The first
 * and last names, the day count and the usage strings are therefore never null. The middle name
 * and both dates may be null.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard

import com.valsaro.giffen.core.giffen.networkpassport.scorecard.dto.TrialInfoDto
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.TrialInfo
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.UsageInfo
import com.valsaro.giffen.core.util.Mapper

internal object TrialInfoMapper : Mapper<TrialInfoDto?, TrialInfo> {
    /**
     * Each date becomes epoch milliseconds for midnight of that day in the formatter's time zone,
     * and a null or blank string gives null. usedData falls back to "0.00", but allocatedData
     * falls back to an empty string.
     */
    override fun map(input: TrialInfoDto?) = TrialInfo(
        firstName = input?.firstName ?: "",
        middleName = input?.middleName,
        lastName = input?.lastName ?: "",
        trialStartDate = input?.trialStartDate
            ?.takeIf { it.isNotBlank() }
            ?.let { API_DATE_FORMAT_DAY.parse(it) }
            ?.time,
        trialEndDate = input?.trialEndDate
            ?.takeIf { it.isNotBlank() }
            ?.let { API_DATE_FORMAT_DAY.parse(it) }
            ?.time,
        trialEndNumberOfDays = input?.trialEndNumberOfDays ?: 0,
        usageInfo = UsageInfo(
            usedData = input?.usageInfo?.usedData ?: "0.00",
            allocatedData = input?.usageInfo?.allocatedData ?: ""
        )
    )
}
