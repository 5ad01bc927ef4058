/*
 * Builds a Koin parameter list from the business contact and business submit callbacks plus two
 * boolean flags.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class NetworkPassportNestedGraphNetworkPassportClosure68x1x1(
    private val passportNetworkActions: NetworkPassportNavActions
) : () -> ParametersHolder {
    /**
     * These are read by position; compared with the non-business list, the first flag here is true
     * and the second stays false.
     */
    override fun invoke(): ParametersHolder =
        parametersOf(
                passportNetworkActions.onBusinessContactInfoScreen,
                passportNetworkActions.onAccountBusinessSubmitScreen,
                true,
                false
        )
}
