/*
 * Maps an optional InterceptIDConfigDataDto to InterceptIDConfigData, sending each survey to its
 * own mapper.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.InterceptIDConfigData
import com.valsaro.coredata.utils.Mapper

object InterceptIDConfigDataMapper : Mapper<InterceptIDConfigDataDto?, InterceptIDConfigData> {
    /**
     * A null input or field reaches the survey mapper as null, so those mappers decide the
     * fallback.
     */
    override fun map(input: InterceptIDConfigDataDto?) = InterceptIDConfigData(
        performanceSurvey = SurveyConfigDataPerformanceMapper.map(input?.performanceSurvey),
        otherSurvey = SurveyConfigDataOtherMapper.map(input?.otherSurvey)
    )
}
