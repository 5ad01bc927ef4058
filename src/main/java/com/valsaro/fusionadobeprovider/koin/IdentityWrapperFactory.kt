package com.valsaro.fusionadobeprovider.koin

import com.valsaro.fusionadobeprovider.wrappers.IdentityWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating [IdentityWrapper] instances.
 * Used as the Koin definition of the [IdentityWrapper] single.
 */
internal class IdentityWrapperFactory : (Scope, ParametersHolder) -> IdentityWrapper {
    /**
     * Uses no scope lookups, so resolving it cannot fail on an absent definition elsewhere.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IdentityWrapper =
        IdentityWrapper()
}
