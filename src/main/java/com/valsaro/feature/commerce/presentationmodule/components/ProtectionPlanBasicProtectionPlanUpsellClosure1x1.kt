/*
 * Boolean callback that ignores the value passed and does nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object ProtectionPlanBasicProtectionPlanUpsellClosure1x1 : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
    }
}
