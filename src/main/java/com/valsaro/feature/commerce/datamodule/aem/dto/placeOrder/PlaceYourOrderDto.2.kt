package com.valsaro.feature.commerce.datamodule.aem.dto.placeOrder

import com.valsaro.feature.commerce.domainmodule.aem.model.placeOrder.PlaceYourOrder

/**
 * Each label is copied across unchanged. The nested upgradeFlow and addALineFlow blocks are
 * converted by their own toModel mappers.
 */
fun PlaceYourOrderDto.toModel() = PlaceYourOrder(
    pageTitleLabel = pageTitleLabel,
    submitButtonLabel = submitButtonLabel,
    paymentAlertTitle = paymentAlertTitle,
    paymentAlertMessage = paymentAlertMessage,
    paymentAlertActionButtonTitle = paymentAlertActionButtonTitle,
    stepsTitleLabel = stepsTitleLabel,
    addPaymentCardLabel = addPaymentCardLabel,
    addPaymentMethodLabel = addPaymentMethodLabel,
    currentStepsLabel = currentStepsLabel,
    selectPaymentMethodLabel = selectPaymentMethodLabel,
    creditOrDebitCardLabel = creditOrDebitCardLabel,
    upgradeFlow = upgradeFlow.toModel(),
    addALineFlow = addALineFlow.toModel()
)
