/*
 * Maps the decoded bring-your-number section onto its domain model by copying each string as it
 * is, with no checks or changes; JvmName sets the Java class name.
 */
@file:JvmName("BringPhoneSectionDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.imei

import com.valsaro.feature.commerce.domainmodule.aem.model.imei.BringPhoneSection

/**
 * Named arguments matter here: all eight fields are Strings, so a swapped positional argument
 * would still compile.
 */
fun BringPhoneSectionDto.toModel(): BringPhoneSection =
    BringPhoneSection(
        bringYourNumberLabel = bringYourNumberLabel,
        bringNumberInstructionsLabel = bringNumberInstructionsLabel,
        phoneNumberPlaceholderText = phoneNumberPlaceholderText,
        checkNumberButtonLabel = checkNumberButtonLabel,
        addToCartButtonLabel = addToCartButtonLabel,
        phoneNumberActiveLabel = phoneNumberActiveLabel,
        transferIneligibleError = transferIneligibleError,
        cannotTransferErrorMessage = cannotTransferErrorMessage,
    )
