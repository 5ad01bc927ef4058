package com.valsaro.fusionadobeprovider.koin

import com.valsaro.fusionadobeprovider.wrappers.EdgeIdentityWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating [EdgeIdentityWrapper] instances.
 * Used as the Koin definition of the [EdgeIdentityWrapper] single.
 */
internal class EdgeIdentityWrapperFactory : (Scope, ParametersHolder) -> EdgeIdentityWrapper {
    /**
     * Ignores both scope and parameters, so every consumer resolved from this container shares one
     * instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): EdgeIdentityWrapper =
        EdgeIdentityWrapper()
}
