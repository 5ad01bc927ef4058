/*
 * Binds a selection callback to one protection plan. Each call to this no-argument function passes
 * that stored plan to setSelected.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import com.valsaro.feature.commerce.presentationmodule.protectionplan.ProtectionPlanUI

internal class ProtectionPlanCardProtectionPlanCardClosure2x2(
    private val setSelected: (ProtectionPlanUI) -> Unit,
    private val protectionPlan: ProtectionPlanUI,
) : () -> Unit {
    override fun invoke() {
        select()
    }

    private fun select() {
        setSelected.invoke(protectionPlan)
    }
}
