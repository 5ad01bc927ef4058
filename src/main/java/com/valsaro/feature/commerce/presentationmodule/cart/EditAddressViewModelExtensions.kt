@file:JvmName("EditAddressViewModelKt")

package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.domainmodule.cart.repository.AddressUpdateException

/** ZIP code length. */
const val ZIP_CODE_LENGTH = 5

/**
 * Extension function to convert AddressUpdateException to ServerErrorMessage.
 */
fun AddressUpdateException.toServerErrorMessage(): ServerErrorMessage =
    ServerErrorMessage(
        this.errorMessage,
        this.errorDetail
    )
