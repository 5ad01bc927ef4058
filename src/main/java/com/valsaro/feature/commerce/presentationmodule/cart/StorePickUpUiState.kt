/*
 * Carries what the store pick-up screen shows, passed to composables through a State and read by
 * field.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.Immutable

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store

/**
 * The defaults describe an idle screen with no stores, no error, no shipping options and the
 * ADDALINE transaction code.
 */
@Immutable
data class StorePickUpUiState(
    var isLoading: Boolean = false,
    var localStorelist: List<Store> = emptyList(),
    val transactionCode: TransactionCode = TransactionCode.ADDALINE,
    val error: ApplicationGlobalError? = null,
    val cancelText: String? = "",
    val searchText: String? = "",
    val shippingOptionList: List<ShippingOption>? = null,
)
