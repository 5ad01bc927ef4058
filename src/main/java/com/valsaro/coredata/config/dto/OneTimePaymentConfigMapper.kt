package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.LanguageModel
import com.valsaro.coredata.config.model.OneTimePaymentConfigData
import com.valsaro.coredata.utils.Mapper

/**
 * Missing amounts become 0f and missing terms an empty LanguageModel.
 */
object OneTimePaymentConfigMapper : Mapper<OneTimePaymentConfigDto?, OneTimePaymentConfigData> {
    override fun map(input: OneTimePaymentConfigDto?): OneTimePaymentConfigData {
        return OneTimePaymentConfigData(
            maxAmount = input?.maxAmount ?: 0f,
            minAmount = input?.minAmount ?: 0f,
            termsAndConditions = input?.termsAndConditions ?: LanguageModel(en = "", es = "")
        )
    }
}
