/*
 * Supplies Koin injection parameters made of three SwitchingActions callbacks, a fixed false flag
 * and the captured isEntry flag.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class SwitchingNestedGraphSwitchingClosure73x1x1(
    private val switchingActions: SwitchingActions,
    private val isEntry: Boolean
) : () -> ParametersHolder {

    /**
     * The two Boolean values share a type, so a consumer must take them by position; keep false
     * before isEntry.
     */
    override fun invoke(): ParametersHolder = parametersOf(
        switchingActions.onIdentityCheck,
        switchingActions.onContactInfo,
        switchingActions.onSwitchingHub,
        false,
        isEntry
    )
}
