/*
 * Converts the decoded error-message DTO into the domain ErrorSection; JvmName sets the
 * Java-visible class name for this top-level function.
 */
@file:JvmName("ErrorSectionDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.editShippingAddress

import com.valsaro.feature.commerce.domainmodule.aem.model.editShippingAddress.ErrorSection

/**
 * Copies each of the seven strings unchanged, matched by name, with no validation or fallback.
 */
fun ErrorSectionDto.toModel(): ErrorSection = ErrorSection(
    firstNameError = firstNameError,
    lastNameError = lastNameError,
    addressError = addressError,
    cityError = cityError,
    stateError = stateError,
    zipCodeError = zipCodeError,
    unknownError = unknownError,
)
