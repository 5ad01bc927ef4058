/*
 * Forwards the dropdown open flag and the field name, which may be null, to openCloseDropdown
 * unchanged.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class EditAddressScreenEditAddressRouteClosure1x4(
    private val viewModel: EditAddressViewModel
) : (Boolean, String?) -> Unit {
    override fun invoke(isOpen: Boolean, fieldName: String?) {
        viewModel.openCloseDropdown(isOpen, fieldName)
    }
}
