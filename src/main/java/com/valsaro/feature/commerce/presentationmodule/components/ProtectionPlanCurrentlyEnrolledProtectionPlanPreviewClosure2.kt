/*
 * No-argument callback whose invoke body is empty, so calls have no effect.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object ProtectionPlanCurrentlyEnrolledProtectionPlanPreviewClosure2 : () -> Unit {
    override fun invoke() {
    }
}
