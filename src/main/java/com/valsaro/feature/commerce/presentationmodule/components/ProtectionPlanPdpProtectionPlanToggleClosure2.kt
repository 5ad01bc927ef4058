/*
 * No-argument callback object with an empty invoke, so nothing happens.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object ProtectionPlanPdpProtectionPlanToggleClosure2 : () -> Unit {
    override fun invoke() {
    }
}
