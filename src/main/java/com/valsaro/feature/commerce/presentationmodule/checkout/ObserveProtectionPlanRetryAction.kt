/*
 * Retry callback that restarts observation of the selected protection plan on the view model.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

class ObserveProtectionPlanRetryAction(
    private val model: OrderConfirmationViewModel
) : () -> Unit {
    override fun invoke() {
        model.observeSelectedProtectionPlan()
    }
}
