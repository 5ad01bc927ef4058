/*
 * Forwards a Boolean loading flag straight to the view model's loading-state handler.
 */
package com.valsaro.giffen.ui

internal class GiffenAppGiffenAppClosure3x1x2x1x1(private val viewModel: GiffenAppViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        viewModel.onLoadingStateUpdate(p1)
    }
}
