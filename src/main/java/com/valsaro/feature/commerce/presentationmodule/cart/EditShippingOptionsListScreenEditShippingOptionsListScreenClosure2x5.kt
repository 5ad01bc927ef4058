/*
 * A selection callback that passes each chosen shipping option to the view model unchanged,
 * keeping no state beyond the view model reference.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption

internal class EditShippingOptionsListScreenEditShippingOptionsListScreenClosure2x5(
    private val viewModel: EditShippingMethodBottomSheetViewModel
) : (ShippingOption) -> Unit {
    override fun invoke(it: ShippingOption) {
        viewModel.selectEditShippingOption(it)
    }
}
