package com.valsaro.fusionadobeprovider.koin

import com.valsaro.fusionadobeprovider.utils.TmoLogUtils
import com.valsaro.fusionadobeprovider.utils.TmoNetworkUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating [TmoNetworkUtils] instances.
 * Used as the Koin definition of the [TmoNetworkUtils] single.
 */
internal class TmoNetworkUtilsFactory : (Scope, ParametersHolder) -> TmoNetworkUtils {
    /**
     * Resolves the shared TmoLogUtils single, so this instance and the other utilities log through
     * the same object.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TmoNetworkUtils =
        TmoNetworkUtils(
            scope.get<TmoLogUtils>()
        )
}
