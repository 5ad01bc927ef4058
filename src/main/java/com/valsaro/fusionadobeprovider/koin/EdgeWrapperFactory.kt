package com.valsaro.fusionadobeprovider.koin

import com.valsaro.fusionadobeprovider.wrappers.EdgeWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating [EdgeWrapper] instances.
 * Used as the Koin definition of the [EdgeWrapper] single.
 */
internal class EdgeWrapperFactory : (Scope, ParametersHolder) -> EdgeWrapper {
    /**
     * Takes no dependencies from the scope, and Koin calls it once per container for this single.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): EdgeWrapper =
        EdgeWrapper()
}
