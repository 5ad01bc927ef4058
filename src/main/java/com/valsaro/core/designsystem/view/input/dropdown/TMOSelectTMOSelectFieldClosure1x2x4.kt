/*
 * Accepts an option string, ignores it and returns Unit.
 */
package com.valsaro.core.designsystem.view.input.dropdown

internal object TMOSelectTMOSelectFieldClosure1x2x4 : Function1<String, Unit> {
    override fun invoke(option: String) = Unit
}
