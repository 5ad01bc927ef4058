package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** Supplies the injection parameters built from the captured request, switching actions and page source. */
internal class SwitchingNestedGraphSwitchingClosure46x1x1(
    private val enterTransferDetailsRequest: String,
    private val switchingActions: SwitchingActions,
    private val previousPageSource: String,
) : () -> ParametersHolder {
    /**
     * Koin resolves these by position, so the five values must keep this order; unlike the closure
     * with the transfer-details action, no enter callback is passed first.
     */
    override fun invoke(): ParametersHolder = parametersOf(
        enterTransferDetailsRequest,
        switchingActions.onNoMoreLines,
        switchingActions.onSecondaryLines,
        switchingActions.onSwitchingHub,
        previousPageSource,
    )
}
