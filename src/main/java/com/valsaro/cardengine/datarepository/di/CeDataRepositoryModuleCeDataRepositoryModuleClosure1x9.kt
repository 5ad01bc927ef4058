/*
 * Provides CommonHeaders by resolving CeHeadersManager from the scope and returning its
 * commonHeaders property.
 */
package com.valsaro.cardengine.datarepository.di

import com.valsaro.cardengine.datarepository.network.CeHeadersManager
import com.valsaro.pr.network.headers.CommonHeaders
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CeDataRepositoryModuleCeDataRepositoryModuleClosure1x9 : Function2<Scope, ParametersHolder, CommonHeaders> {
    /**
     * Each resolution reads the property again and returns what CeHeadersManager holds at that
     * moment. APIServiceFactory uses the result.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CommonHeaders =
        scope.get<CeHeadersManager>().commonHeaders
}
