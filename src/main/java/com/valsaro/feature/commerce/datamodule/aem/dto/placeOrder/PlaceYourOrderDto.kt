package com.valsaro.feature.commerce.datamodule.aem.dto.placeOrder

import kotlinx.serialization.Serializable

/**
 * Deserialized by kotlinx.serialization; every property lacks a default, so a payload missing any
 * key fails decoding instead of yielding an empty label.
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
