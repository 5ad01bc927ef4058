/*
 * Provides a StateFlow<String> taken from CeApiManager's getApigeeBaseUrlFlow, with the manager
 * resolved through Koin instead of being referenced directly.
 */
package com.valsaro.cardengine.datarepository.di

import com.valsaro.cardengine.datarepository.config.domain.CeApiManager
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CeDataRepositoryModuleCeDataRepositoryModuleClosure1x6 : Function2<Scope, ParametersHolder, StateFlow<String>> {
    /**
     * This flow has the same type as the one in 1x7, so its registration must tell the two apart
     * by qualifier.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): StateFlow<String> =
        scope.get<CeApiManager>().getApigeeBaseUrlFlow()
}
