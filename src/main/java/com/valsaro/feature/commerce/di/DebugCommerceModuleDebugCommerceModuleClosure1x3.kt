/*
 * Resolves ReviewsRepository by fetching the scope's DebugRepositoriesProvider and delegating to
 * getReviewsRepository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DebugCommerceModuleDebugCommerceModuleClosure1x3 : (Scope, ParametersHolder) -> ReviewsRepository {
    /**
     * A DebugRepositoriesProvider definition, such as the one 1x2 builds, must be resolvable here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReviewsRepository =
        scope.get<DebugRepositoriesProvider>().getReviewsRepository()
}
