package com.valsaro.feature.commerce.datamodule.aem.dto.tradein

import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.EditTradeIn

/**
 * This is a field-by-field copy with named arguments, so it stays correct if EditTradeIn reorders
 * its parameters. A new EditTradeIn parameter without a default will not compile until it is
 * mapped here.
 */
fun EditTradeInDto.toModel() = EditTradeIn(
    pageTitleLabel = pageTitleLabel,
    headingLabel = headingLabel,
    descriptionLabel = descriptionLabel,
    deviceNameSizeLabel = deviceNameSizeLabel,
    namePhoneNumberLabel = namePhoneNumberLabel,
    continueButtonLabel = continueButtonLabel,
    verifyButtonLabel = verifyButtonLabel,
    removeButtonLabel = removeButtonLabel,
    differentDeviceLabel = differentDeviceLabel,
    promoValueLabel = promoValueLabel,
    removeTradeInAlertTitle = removeTradeInAlertTitle,
    removeTradeInAlertDescription = removeTradeInAlertDescription,
    removeTradeInAlertContinueButton = removeTradeInAlertContinueButton,
    removeTradeInAlertCancelButton = removeTradeInAlertCancelButton,
    noDeviceDetailsAlertTitle = noDeviceDetailsAlertTitle,
    noDeviceDetailsAlertDescription = noDeviceDetailsAlertDescription,
    noDeviceDetailsAlertContinueButton = noDeviceDetailsAlertContinueButton
)
