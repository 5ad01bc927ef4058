/*
 * No-argument callback that returns at once when invoked, doing nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object ProtectionPlanNoProtectionPlanUpsellClosure1x4 : () -> Unit {
    override fun invoke() {
    }
}
