/*
 * No-argument callback whose invocation returns immediately without any effect.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object ProtectionPlanBasicProtectionPlanUpsellClosure1x2 : () -> Unit {
    override fun invoke() {
    }
}
