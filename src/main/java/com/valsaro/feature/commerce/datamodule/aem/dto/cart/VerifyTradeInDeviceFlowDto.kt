package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.VerifyTradeInDeviceFlow

internal fun VerifyTradeInDeviceFlowDto.toModel(): VerifyTradeInDeviceFlow {
    // Arguments are passed by position, so their order must follow the constructor's parameter
    // order. If two neighbouring parameters share a type, swapping them still compiles but shows
    // the wrong text.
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
