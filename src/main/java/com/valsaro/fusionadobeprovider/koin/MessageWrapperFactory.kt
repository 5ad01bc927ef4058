package com.valsaro.fusionadobeprovider.koin

import com.valsaro.fusionadobeprovider.wrappers.MessageWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating [MessageWrapper] instances.
 * Used as the Koin definition of the [MessageWrapper] single.
 */
internal class MessageWrapperFactory : (Scope, ParametersHolder) -> MessageWrapper {
    /**
     * Ignores scope and parameters, so the single holds one shared instance per Koin container.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MessageWrapper =
        MessageWrapper()
}
