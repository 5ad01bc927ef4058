package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApplicationGlobalError

/**
 * The UI state for DemoScreenUiState
 *
 * @property isLoading a boolean indicating whether a loading state should be shown
 * @property error an error model describing a failure, if any
 * @property cartId cart Id of newly added product to cart
 * @property shippingOption user selected shipping option
 * @property deviceName userselected device name
 * @property firstName first name
 * @property resultMessage result Message
 */
data class DemoScreenUiState(
    // General UI States
    val isLoading: Boolean = false,
    val error: ApplicationGlobalError? = null,

    val cartId: String = "",
    val shippingOption: String = "",
    val deviceName: String = "",
    val firstName: String = "",
    var resultMessage: String? = null,
)
