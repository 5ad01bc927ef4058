/*
 * Forwards each line identifier it receives to the view model's onDeleteLine handler.
 */
package com.valsaro.giffen.ui.switching.plan

internal class PlanDeleteLineAction(
    private val planViewModel: PlanViewModel,
) : Function1<String, Unit> {
    override fun invoke(line: String) {
        planViewModel.onDeleteLine(line)
    }
}
