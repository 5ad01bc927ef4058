/*
 * Supplies the injection parameters for an auto-pay details screen: the parsed mode first, then
 * the details callback from switchingActions.
 */
package com.valsaro.giffen.ui.nav

import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsMode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class SwitchingNestedGraphSwitchingClosure114x1x1(
	private val autoPayMode: String,
	private val switchingActions: SwitchingActions
) : () -> ParametersHolder {
    /**
     * valueOf is case-sensitive and throws IllegalArgumentException when autoPayMode matches no
     * AutoPayDetailsMode constant. The parsing happens on each invoke, not when the object is
     * built.
     */
    override fun invoke(): ParametersHolder =
        parametersOf(AutoPayDetailsMode.valueOf(autoPayMode), switchingActions.onAutoPayDetails)
}
