/*
 * Boolean callback that drops its argument and has no effect.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object ProtectionPlanPdpProtectionPlanToggleClosure : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
    }
}
