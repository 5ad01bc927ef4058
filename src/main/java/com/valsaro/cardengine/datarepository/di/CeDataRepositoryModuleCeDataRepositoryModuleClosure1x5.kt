/*
 * Exposes the CeApiManager object itself as a Koin binding, so injection yields that same object
 * every time.
 */
package com.valsaro.cardengine.datarepository.di

import com.valsaro.cardengine.datarepository.config.domain.CeApiManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CeDataRepositoryModuleCeDataRepositoryModuleClosure1x5 : Function2<Scope, ParametersHolder, CeApiManager> {
    /**
     * No instance is created here, so any state in CeApiManager is shared with code that
     * references it directly.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CeApiManager =
        CeApiManager
}
