/*
 * No-argument callback object whose invoke performs no work at all.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object ProtectionPlanBasicProtectionPlanUpsellClosure1x4 : () -> Unit {
    override fun invoke() {
    }
}
