package com.valsaro.fusionadobeprovider.koin

import com.valsaro.fusionadobeprovider.wrappers.ConsentWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating [ConsentWrapper] instances.
 * Used as the Koin definition of the [ConsentWrapper] single.
 */
internal class ConsentWrapperFactory : (Scope, ParametersHolder) -> ConsentWrapper {
    /**
     * Has no constructor arguments, so resolving it never triggers resolution of any other
     * definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ConsentWrapper =
        ConsentWrapper()
}
