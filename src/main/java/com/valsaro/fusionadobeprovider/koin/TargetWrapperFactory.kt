package com.valsaro.fusionadobeprovider.koin

import com.valsaro.fusionadobeprovider.wrappers.TargetWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating [TargetWrapper] instances.
 * Used as the Koin definition of the [TargetWrapper] single.
 */
internal class TargetWrapperFactory : (Scope, ParametersHolder) -> TargetWrapper {
    /**
     * Uses neither scope nor parameters, so one instance serves every request in the container.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TargetWrapper =
        TargetWrapper()
}
