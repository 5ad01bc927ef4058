/*
 * Calls the view model's addProtectionPlan with its stored offer id, as a () -> Unit action.
 */
package com.valsaro.feature.commerce.presentationmodule.protectionplan

internal class ProtectionPlanViewModelAddProtectionPlanClosure1x2x1(
    private val model: ProtectionPlanViewModel,
    private val offerId: String
) : () -> Unit {

    override fun invoke() {
        model.addProtectionPlan(offerId)
    }
}
