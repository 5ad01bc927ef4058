package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import kotlinx.serialization.Serializable

@Serializable
internal data class VerifyTradeInDeviceFlowDto(val toolbarLabel: String,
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
