/*
 * Immutable screen state holding texts, shipping and e911 addresses, an optional error, a loading
 * flag, the transaction code and calling-flow markers.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.VerifyShippingAddressStrings
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddress

/**
 * Only strings, address and e911Address are required; the rest default to no error, not loading,
 * ADDALINE and empty strings.
 */
data class VerifyShippingAddressUiState(
    val strings: VerifyShippingAddressStrings,
    val address: ShippingAddress,
    val e911Address: ShippingAddress,
    val error: ApplicationGlobalError? = null,
    val isLoading: Boolean = false,
    val transactionCode: TransactionCode = TransactionCode.ADDALINE,
    val simType: String = "",
    val calledFrom: String = "",
)
