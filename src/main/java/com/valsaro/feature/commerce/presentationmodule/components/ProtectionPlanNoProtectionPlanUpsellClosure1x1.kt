/*
 * Boolean callback that ignores its argument and returns without doing anything.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object ProtectionPlanNoProtectionPlanUpsellClosure1x1 : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
    }
}
