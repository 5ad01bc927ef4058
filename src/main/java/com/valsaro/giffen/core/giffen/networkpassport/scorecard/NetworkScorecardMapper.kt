/*
 * Builds the full network scorecard model from its DTO: zip code and provider name are copied as
 * they are, and trial info, trial status and scorecard performance are handed to their own
 * mappers, which read API dates and write display dates with the two formats declared here.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard

import com.valsaro.giffen.core.giffen.networkpassport.scorecard.dto.NetworkScorecardDto
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.NetworkScorecard
import com.valsaro.giffen.core.util.Mapper
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Display form for dates, e.g. "03/15/24". The fixed English locale keeps the output independent
 * of the device locale.
 */
internal val DISPLAY_DATE_FORMAT_DAY = SimpleDateFormat("MM/dd/yy", Locale.ENGLISH)
/**
 * API form that incoming day strings are parsed with, e.g. "03-15-2024".
 */
internal val API_DATE_FORMAT_DAY = SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH)

internal object NetworkScorecardMapper : Mapper<NetworkScorecardDto, NetworkScorecard> {
    override fun map(input: NetworkScorecardDto) = with(input) {
        NetworkScorecard(
            zipCode = zipCode,
            serviceProviderName = serviceProviderName,
            trialInfo = TrialInfoMapper.map(trialInfo),
            trialStatus = TrialStatusMapper.map(trialStatus),
            networkScorecard = ScorecardPerformanceMapper.map(networkScorecard)
        )
    }
}
