package com.valsaro.giffen.ui

import com.valsaro.giffen.ui.switching.error.FullScreenErrorState

internal class GiffenAppGiffenAppClosure3x1x2x1x2(private val viewModel: GiffenAppViewModel
) : Function1<FullScreenErrorState?, Unit> {
    /**
     * Passes the child's full-screen error state unchanged to the view model; no state (null)
     * is the hidden error page.
     */
    override fun invoke(p1: FullScreenErrorState?) {
        viewModel.onFullScreenErrorStateUpdate(p1 ?: FullScreenErrorState())
    }
}
