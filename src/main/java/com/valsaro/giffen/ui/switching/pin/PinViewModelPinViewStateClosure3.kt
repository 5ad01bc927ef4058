/*
 * Delegates confirmation checking to model.validatePinConfirm and returns its nullable String
 * result unchanged.
 */
package com.valsaro.giffen.ui.switching.pin

internal class PinViewModelPinViewStateClosure3(private val model: PinViewModel) : ((String, String) -> String?) {
    override operator fun invoke(pin: String, pinConfirm: String): String? =
        model.validatePinConfirm(pin, pinConfirm)
}
