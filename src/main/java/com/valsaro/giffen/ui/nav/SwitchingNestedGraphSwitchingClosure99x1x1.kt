package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Supplies the payment method and autopay details
 * callbacks of the switching actions as Koin parameters.
 */
internal class SwitchingNestedGraphSwitchingClosure99x1x1(
    private val switchingActions: SwitchingActions,
) : () -> ParametersHolder {
    /**
     * Koin resolves parameters by position, so this order must match the order the consumer reads
     * them.
     */
    override fun invoke() = parametersOf(
        switchingActions.onSelectPaymentMethod,
        switchingActions.onAutoPayDetails,
    )
}
