/*
 * Builds a GetCustomerAccountUseCase around the CustomerAccountRepository registered under the
 * named qualifier "debug-pdp".
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.CustomerAccountRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DebugCommerceModuleDebugCommerceModuleClosure1x9 : (Scope, ParametersHolder) -> GetCustomerAccountUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetCustomerAccountUseCase =
        GetCustomerAccountUseCase(
            scope.get<CustomerAccountRepository>(
                qualifier = named("debug-pdp")
            )
        )
}
