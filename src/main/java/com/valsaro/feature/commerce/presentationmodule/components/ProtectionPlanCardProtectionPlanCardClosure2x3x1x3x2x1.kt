/*
 * Invoking it calls select, whose body is empty, so nothing happens.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object ProtectionPlanCardProtectionPlanCardClosure2x3x1x3x2x1 : () -> Unit {
    override fun invoke() {
        select()
    }

    private fun select() {
    }
}
