/*
 * Wraps a stored no-argument action as a callback, and each invocation calls openBottomSheet
 * exactly once.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal class ProtectionPlanPdpProtectionPlanToggleClosure3x1x1x1x1(
    private val openBottomSheet: () -> Unit
) : () -> Unit {
    override fun invoke() {
        openBottomSheet()
    }
}
