/*
 * Resends a MakeSelected event with the same make through onDropdownSelected; any other held event
 * type makes the cast throw ClassCastException.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

internal class AddUnknownDeviceDetailsViewModelOnDropdownSelectedClosure1x1x1(
    private val viewModel: AddUnknownDeviceDetailsViewModel,
    private val event: DropdownEvent,
) : () -> Unit {
    override fun invoke() {
        viewModel.onDropdownSelected(DropdownEvent.MakeSelected((event as DropdownEvent.MakeSelected).make))
    }
}
