/*
 * Delegates pin checking to model.validatePin and returns its nullable String result unchanged.
 */
package com.valsaro.giffen.ui.switching.pin

internal class PinViewModelPinViewStateClosure2(private val model: PinViewModel) : ((String, String) -> String?) {
    override operator fun invoke(pin: String, pinConfirm: String): String? =
        model.validatePin(pin, pinConfirm)
}
