/*
 * Maps a possibly null survey config into the model, filling each absent value with a fixed
 * identifier instead of an empty string.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.SurveyConfigData
import com.valsaro.coredata.utils.Mapper

object SurveyConfigDataPerformanceMapper :Mapper<SurveyConfigDataDto?,SurveyConfigData>{
    override fun map(input:SurveyConfigDataDto?): SurveyConfigData {
        return SurveyConfigData(
            customer = input?.customer ?: "SI_cMUSwuktuythAeq",
            prospect = input?.prospect ?: "SI_6xsBqVal6X5fANM"
        )
    }
}
