/*
 * Hands each received string to the view model's current-flow update without checking it.
 */
package com.valsaro.giffen.ui

internal class GiffenAppGiffenAppClosure3x1x2x1x7(
    private val viewModel: GiffenAppViewModel
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        viewModel.onCurrentGiffenFlowUpdate(p1)
    }
}
