/*
 * Maps a possibly null survey config into the model, putting an empty string in place of a null
 * input or either missing value.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.SurveyConfigData
import com.valsaro.coredata.utils.Mapper

object SurveyConfigDataOtherMapper :Mapper<SurveyConfigDataDto?,SurveyConfigData>{
    override fun map(input:SurveyConfigDataDto?): SurveyConfigData {
        return SurveyConfigData(
            customer = input?.customer ?: "",
            prospect = input?.prospect ?: "",
        )
    }
}
