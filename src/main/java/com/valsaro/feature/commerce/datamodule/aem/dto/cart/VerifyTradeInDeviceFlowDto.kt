/*
 * Decodes the labels for the verify-trade-in-device screen with kotlinx.serialization and converts
 * them into the domain VerifyTradeInDeviceFlow. Every property is a required non-null String, so
 * decoding fails if any key is absent. No value is defaulted or transformed during mapping. The
 * conversion passes the values by position, which ties the DTO's property order to the order of
 * the model constructor's parameters.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.VerifyTradeInDeviceFlow
import kotlinx.serialization.Serializable

/**
 * Returns a new VerifyTradeInDeviceFlow that holds exactly the 24 strings read from this DTO.
 */
internal fun VerifyTradeInDeviceFlowDto.toModel(): VerifyTradeInDeviceFlow {
    // The arguments are positional and all of type String, so the compiler cannot catch a
    // mismatch. Inserting or reordering a parameter in the model shifts every later label into the
    // wrong slot; for example, yesLabel would end up where noLabel belongs.
    return VerifyTradeInDeviceFlow(
        toolbarLabel,
        editableTradeInDeviceHeaderLabel,
        deviceConditionQuestionLabel,
        moreInfoLabel,
        yesLabel,
        noLabel,
        imeiLabelPrefix,
        editTradeInDeviceButtonLabel,
        quoteErrorLabel,
        deviceDetailsErrorTitleLabel,
        deviceDetailsErrorBodyLabel,
        deviceDetailsReloadButtonLabel,
        tradeInValueLabel,
        tradeInValueDesLabel,
        recurringPromotionalValueLabel,
        recurringPromotionalValueDesLabel,
        haveTradeInQuestionsLabel,
        totalSavingsLabel,
        contactTermMonthsLabel,
        deviceQuestionLabel,
        currentStepsLabel,
        stepsTitleLabel,
        limitedTimeText,
        learnMore
    )
}

/**
 * JSON keys must match these property names exactly. An extra unknown key is rejected unless the
 * Json instance used for decoding is configured to ignore unknown keys.
 */
@Serializable
data class VerifyTradeInDeviceFlowDto(val toolbarLabel: String,
                                               val editableTradeInDeviceHeaderLabel: String,
                                               val deviceConditionQuestionLabel: String,
                                               val moreInfoLabel: String,
                                               val yesLabel: String,
                                               val noLabel: String,
                                               val imeiLabelPrefix: String,
                                               val editTradeInDeviceButtonLabel: String,
                                               val quoteErrorLabel: String,
                                               val deviceDetailsErrorTitleLabel: String,
                                               val deviceDetailsErrorBodyLabel: String,
                                               val deviceDetailsReloadButtonLabel: String,
                                               val tradeInValueLabel: String,
                                               val tradeInValueDesLabel: String,
                                               val recurringPromotionalValueLabel: String,
                                               val recurringPromotionalValueDesLabel: String,
                                               val haveTradeInQuestionsLabel: String,
                                               val totalSavingsLabel: String,
                                               val contactTermMonthsLabel: String,
                                               val deviceQuestionLabel: String,
                                               val currentStepsLabel: String,
                                               val stepsTitleLabel: String,
                                               val limitedTimeText: String,
                                               val learnMore: String)
