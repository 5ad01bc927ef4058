/*
 * Holds one trade-in quote, with its amount, offer status and nested upgrade-device and
 * questionnaire data, as a kotlinx.serialization type.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

/**
 * Only damageFee has a default, so decoding fails if any other field is missing, while a missing
 * damageFee decodes as null.
 */
@Serializable
data class TradeInQuoteDto(
    val accountNumber: String,
    val phoneNumber: String,
    val serialNumber: String,
    val manufacturer: String,
    val model: String,
    val serviceProvider: String,
    val quotationId: String,
    val quoteAmount: Double,
    val upgradeDeviceInfo: UpgradeDeviceInfoDto,
    val offerStatus: String,
    val programType: String,
    val questionnaireEvaluations: QuestionnaireEvaluationsDto,
    val damageFee: Double? = null,
)
