/*
 * Boolean callback that discards its argument, so calling it changes nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object ProtectionPlanBasicProtectionPlanUpsellClosure1x3 : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
    }
}
