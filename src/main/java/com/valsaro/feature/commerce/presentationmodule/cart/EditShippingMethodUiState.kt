package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.editShippingMethod.EditShippingMethodContent
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption

/**
 * Represents the UI state of the Edit Shipping Method feature.
 *
 * This data class holds the state information needed to render the Edit Shipping Method UI,
 * including whether data is currently loading, the list of available shipping options,
 * the user's currently selected shipping option, any error that occurred, and the AEM
 * content for the screen.
 *
 * @property isLoading Indicates whether a background operation is in progress.
 * @property shippingOptionsList The list of available shipping options.
 * @property selectedShippingOptions The shipping option currently selected by the user.
 * @property error Represents any application-level error that occurred during operations.
 * @property editShippingMethodContent The AEM content for this feature.
 */
data class EditShippingMethodUiState(
    // True when a data fetch or update operation is running.
    val isLoading: Boolean = false,

    // The list of available shipping methods.
    val shippingOptionsList: List<ShippingOption>? = null,

    // The shipping option currently selected by the user.
    val selectedShippingOptions: ShippingOption? = null,

    // A general application error.
    val error: ApplicationGlobalError? = null,

    // The AEM content for this screen.
    val editShippingMethodContent: EditShippingMethodContent? = null
)
