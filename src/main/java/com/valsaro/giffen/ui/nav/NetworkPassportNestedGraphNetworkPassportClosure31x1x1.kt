/*
 * Supplies Koin injection parameters by wrapping the held actions' onAccountStartScreen in a new
 * ParametersHolder on each call. The property is read at call time, not at construction.
 */
package com.valsaro.giffen.ui.nav

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class NetworkPassportNestedGraphNetworkPassportClosure31x1x1(
    private val passportNetworkActions: NetworkPassportNavActions,
) : Lambda<ParametersHolder>(0), Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parametersOf(
        passportNetworkActions.onAccountStartScreen,
    )
}
