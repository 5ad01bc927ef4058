/*
 * Converts possibly null survey settings into the stored model, which is never null.
 */
package com.valsaro.core.connections.network.config

import com.valsaro.core.common.Mapper
import com.valsaro.database.remoteConfig.PaymentsSurveyUrl
import com.valsaro.database.remoteConfig.PririmexService

/**
 * Maps DTOs of [PririmexServiceDto] to model objects of [PririmexService].
 */
object PririmexServiceMapper : Mapper<PririmexServiceDto?, PririmexService> {

    override fun map(input: PririmexServiceDto?): PririmexService {
        // A null input or nested DTO is handed on as null, and the mapper still returns a model.
        val url: PaymentsSurveyUrl = PaymentsSurveyUrlMapper.map(input?.paymentSurveyUrl)
        // A missing always-on URL becomes an empty string.
        return PririmexService(
            input?.alwaysOnSurveyUrl ?: "",
            url
        )
    }
}
