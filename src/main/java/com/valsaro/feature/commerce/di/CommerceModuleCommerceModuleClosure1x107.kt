/*
 * Koin factory body building SaveSubscriberUseCase on the scope's CommerceGlobalRepository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveSubscriberUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x107 : Function2<Scope, ParametersHolder, SaveSubscriberUseCase> {
    /**
     * Resolves the same CommerceGlobalRepository type as GetSubscriberUseCase's factory, so both
     * share one instance when that definition is a singleton.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): SaveSubscriberUseCase = SaveSubscriberUseCase(
        p1.get<CommerceGlobalRepository>(qualifier = null, parameters = null)
    )
}
