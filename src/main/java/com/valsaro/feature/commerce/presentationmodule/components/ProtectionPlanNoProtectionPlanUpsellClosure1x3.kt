/*
 * Boolean callback whose empty body discards the flag it receives.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object ProtectionPlanNoProtectionPlanUpsellClosure1x3 : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
    }
}
