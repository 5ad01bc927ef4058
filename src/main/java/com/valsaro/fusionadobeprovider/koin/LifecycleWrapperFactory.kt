package com.valsaro.fusionadobeprovider.koin

import com.valsaro.fusionadobeprovider.wrappers.LifecycleWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating [LifecycleWrapper] instances.
 * Used as the Koin definition of the [LifecycleWrapper] single.
 */
internal class LifecycleWrapperFactory : (Scope, ParametersHolder) -> LifecycleWrapper {
    /**
     * Ignores the parameters holder, so any values passed to get are dropped for this type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LifecycleWrapper =
        LifecycleWrapper()
}
