/*
 * Holds the order-placement page labels plus nested upgrade and add-a-line flow data as a
 * serializable object, and maps it to the domain PlaceYourOrder model by copying each label and
 * converting both nested flows through their own toModel functions.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.placeOrder

import kotlinx.serialization.Serializable
import com.valsaro.feature.commerce.domainmodule.aem.model.placeOrder.PlaceYourOrder

/**
 * Every property is non-nullable with no default, so decoding requires each key to be present.
 */
@Serializable
data class PlaceYourOrderDto(
    val pageTitleLabel: String,
    val submitButtonLabel: String,
    val paymentAlertTitle: String,
    val paymentAlertMessage: String,
    val paymentAlertActionButtonTitle: String,
    val stepsTitleLabel: String,
    val currentStepsLabel: String,
    val addPaymentCardLabel: String,
    val addPaymentMethodLabel: String,
    var selectPaymentMethodLabel: String,
    var creditOrDebitCardLabel: String,
    val upgradeFlow: UpgradeFlowDto,
    val addALineFlow: AddALineFlowDto
)

/**
 * Named arguments make argument order irrelevant; the two var labels are read at call time, so
 * edits made beforehand carry over.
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
