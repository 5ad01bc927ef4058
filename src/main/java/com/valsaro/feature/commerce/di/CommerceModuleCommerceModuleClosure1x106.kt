/*
 * Koin factory body that builds GetSubscriberUseCase over the CommerceGlobalRepository resolved
 * from the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSubscriberUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x106 : Function2<Scope, ParametersHolder, GetSubscriberUseCase> {
    /**
     * The unqualified lookup gets whichever definition answers to CommerceGlobalRepository, and p2
     * is ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetSubscriberUseCase = GetSubscriberUseCase(
        p1.get<CommerceGlobalRepository>(qualifier = null, parameters = null)
    )
}
