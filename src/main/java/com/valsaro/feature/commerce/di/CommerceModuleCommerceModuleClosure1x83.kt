/*
 * Supplies the Koin factory function that builds a PromotionsUseCase, wiring in whichever
 * PromotionsRepository binding the resolving scope provides.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.PromotionsRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.PromotionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates an instance of [PromotionsUseCase]
 */
internal object CommerceModuleCommerceModuleClosure1x83 : (Scope, ParametersHolder) -> PromotionsUseCase {
    override fun invoke(scope: Scope, _parametersHolder: ParametersHolder): PromotionsUseCase {
        // The use case has only this one dependency, and the lookup throws when no
        // PromotionsRepository is defined.
        return PromotionsUseCase(scope.get<PromotionsRepository>())
    }
}
