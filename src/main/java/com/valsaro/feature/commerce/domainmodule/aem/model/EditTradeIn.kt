/*
 * Groups ten display strings for editing a trade-in. @Immutable promises Compose that an instance
 * never changes after construction, so equal instances let it skip recomposition.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model

import androidx.compose.runtime.Immutable

@Immutable
data class EditTradeIn(
    val pageTitleLabel: String,
    val headingLabel: String,
    val descriptionLabel: String,
    val deviceNameSizeLabel: String,
    val namePhoneNumberLabel: String,
    val continueButtonLabel: String,
    val verifyButtonLabel: String,
    val removeButtonLabel: String,
    val differentDeviceLabel: String,
    val promoValueLabel: String
)
