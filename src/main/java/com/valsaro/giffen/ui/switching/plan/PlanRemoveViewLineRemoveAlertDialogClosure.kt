/*
 * Empty no-argument callback for places that need an action but should do nothing.
 */
package com.valsaro.giffen.ui.switching.plan

object PlanRemoveViewLineRemoveAlertDialogClosure: () -> Unit {
    override fun invoke() {
        // no op
    }
}
