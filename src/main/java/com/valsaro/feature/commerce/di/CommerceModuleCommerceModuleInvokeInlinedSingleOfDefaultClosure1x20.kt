/*
 * Supplies Koin with a GetCustomerLineDetailsUseCase by pulling four collaborators out of the
 * scope by type and passing them positionally. The ParametersHolder is ignored, so parameters
 * passed at resolution time have no effect.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.AALEligibleErrorUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSubscriberUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.shopeligibility.usecase.GetCustomerShopEligibilityUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetCustomerLineDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Function2 here is the same type as the (Scope, ParametersHolder) -> T form used by the other
 * closures.
 */
class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x20 : Function2<Scope, ParametersHolder, GetCustomerLineDetailsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetCustomerLineDetailsUseCase(
        scope.get<GetCustomerShopEligibilityUseCase>(),
        scope.get<GetSubscriberUseCase>(),
        scope.get<CommerceGlobalRepository>(),
        scope.get<AALEligibleErrorUseCase>()
    )
}
