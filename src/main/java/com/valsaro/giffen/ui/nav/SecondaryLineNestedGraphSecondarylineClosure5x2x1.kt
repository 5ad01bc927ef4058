/*
 * Supplies Koin injection parameters: each call builds a new holder from the stored compatibility
 * callback and order number.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class SecondaryLineNestedGraphSecondarylineClosure5x2x1(
    private val secondaryLineActions: SecondaryLineActions,
    private val orderNumber: String
) : () -> ParametersHolder {

    /**
     * Position matters: the callback is first and the order number second, so index-based reads
     * get them in that order.
     */
    override fun invoke(): ParametersHolder = parametersOf(
        secondaryLineActions.onSecondaryLineCompatibility,
        orderNumber
    )
}
