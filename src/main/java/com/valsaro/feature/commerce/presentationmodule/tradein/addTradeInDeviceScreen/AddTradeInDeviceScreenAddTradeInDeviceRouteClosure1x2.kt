/*
 * No-argument function object that asks the view model to validate its current IMEI.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.addTradeInDeviceScreen

internal class AddTradeInDeviceScreenAddTradeInDeviceRouteClosure1x2(private val viewModel: AddTradeInDeviceViewModel) :
    () -> Unit {
    override fun invoke() = viewModel.validateImeiNumber()
}
