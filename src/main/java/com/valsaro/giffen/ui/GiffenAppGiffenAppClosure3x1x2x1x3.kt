/*
 * Forwards each received string to the view model as its current flow.
 */
package com.valsaro.giffen.ui

internal class GiffenAppGiffenAppClosure3x1x2x1x3(
    private val viewModel: GiffenAppViewModel
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        viewModel.onCurrentGiffenFlowUpdate(p1)
    }
}
