/*
 * No-argument callback object whose invocation leaves all state unchanged.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object ProtectionPlanNoProtectionPlanUpsellClosure1x2 : () -> Unit {
    override fun invoke() {
    }
}
