package com.valsaro.fusionadobeprovider.koin

import com.valsaro.fusionadobeprovider.utils.TmoLogUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating [TmoLogUtils] instances.
 * Used as the Koin definition of the [TmoLogUtils] single.
 */
internal class TmoLogUtilsFactory : (Scope, ParametersHolder) -> TmoLogUtils {
    /**
     * Several other factories pull this instance, so they all log through the same shared object.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TmoLogUtils =
        TmoLogUtils()
}
