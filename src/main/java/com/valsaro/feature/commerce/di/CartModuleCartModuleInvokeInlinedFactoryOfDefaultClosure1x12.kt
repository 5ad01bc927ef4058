/*
 * Koin factory that builds GetCustomerProfileUseCase from the scope's ProfileRepository and
 * GetCommerceTokenUseCase. ProfileRepository resolves only because the ProfileRepositoryImpl
 * definition lists it as a secondary type.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.ProfileRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerProfileUseCase
import com.valsaro.feature.commerce.domainmodule.oauth.usecase.GetCommerceTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x12 :
    Function2<Scope, ParametersHolder, GetCustomerProfileUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCustomerProfileUseCase =
        GetCustomerProfileUseCase(
            scope.get<ProfileRepository>(),
            scope.get<GetCommerceTokenUseCase>()
        )
}
