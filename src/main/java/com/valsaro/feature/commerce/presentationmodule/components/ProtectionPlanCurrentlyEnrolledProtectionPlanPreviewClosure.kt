/*
 * Boolean callback that accepts any value and returns without side effects.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object ProtectionPlanCurrentlyEnrolledProtectionPlanPreviewClosure : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
    }
}
