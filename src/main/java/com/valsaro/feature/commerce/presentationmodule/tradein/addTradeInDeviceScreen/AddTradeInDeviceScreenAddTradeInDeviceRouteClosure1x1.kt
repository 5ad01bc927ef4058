/*
 * Function object that forwards each entered IMEI string to the view model's updateImeiNumber.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.addTradeInDeviceScreen

internal class AddTradeInDeviceScreenAddTradeInDeviceRouteClosure1x1(private val viewModel: AddTradeInDeviceViewModel) :
    (String) -> Unit {
    override fun invoke(imeiNumber: String) = viewModel.updateImeiNumber(imeiNumber)
}
