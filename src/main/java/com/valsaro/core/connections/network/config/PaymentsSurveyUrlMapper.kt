/*
 * Turns the nullable DTO into a PaymentsSurveyUrl whose fields are never null: a missing DTO or a
 * missing field maps to an empty string.
 */
package com.valsaro.core.connections.network.config

import com.valsaro.core.common.Mapper
import com.valsaro.database.remoteConfig.PaymentsSurveyUrl

object PaymentsSurveyUrlMapper : Mapper<PaymentsSurveyUrlDto?, PaymentsSurveyUrl> {
    override fun map(input: PaymentsSurveyUrlDto?): PaymentsSurveyUrl {
        return PaymentsSurveyUrl(
            en = input?.en ?: "",
            es = input?.es ?: ""
        )
    }
}
