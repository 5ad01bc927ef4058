package com.valsaro.fusionadobeprovider.koin

import com.valsaro.fusionadobeprovider.wrappers.AssuranceWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating [AssuranceWrapper] instances.
 * Used as the Koin definition of the [AssuranceWrapper] single.
 */
internal class AssuranceWrapperFactory : (Scope, ParametersHolder) -> AssuranceWrapper {
    /**
     * Needs nothing from the scope, so it can be resolved before any other definition exists.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AssuranceWrapper =
        AssuranceWrapper()
}
