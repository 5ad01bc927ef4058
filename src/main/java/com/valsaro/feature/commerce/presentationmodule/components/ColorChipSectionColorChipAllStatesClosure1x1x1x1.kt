/*
 * Supplies a shared no-argument callback whose invocation does nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object ColorChipSectionColorChipAllStatesClosure1x1x1x1 : () -> Unit {
    override fun invoke() {
    }
}
