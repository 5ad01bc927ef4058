/*
 * Wraps switchingActions.onCreditCheckStatus in a single-value Koin ParametersHolder and reads the
 * property again on each call.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class SwitchingNestedGraphSwitchingClosure83x1x1(
    private val switchingActions: SwitchingActions,
) : () -> ParametersHolder {
    override operator fun invoke(): ParametersHolder =
        parametersOf(
            switchingActions.onCreditCheckStatus,
        )
}
