/*
 * Builds a GetCommerceTokenUseCase from an OauthRepository and three core customer use cases,
 * GetBanUseCase, GetMsisdnUseCase and GetJwkTokenUseCase, all resolved from the Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.core.common.customer.GetBanUseCase
import com.valsaro.core.common.customer.GetJwkTokenUseCase
import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.feature.commerce.domainmodule.oauth.repository.OauthRepository
import com.valsaro.feature.commerce.domainmodule.oauth.usecase.GetCommerceTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x23 : Function2<Scope, ParametersHolder, GetCommerceTokenUseCase> {

    override fun invoke(
        it: Scope,
        p: ParametersHolder
    ): GetCommerceTokenUseCase {
        // CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x13 depends on this use case,
        // so a failure to resolve any of these four arguments also blocks building
        // UpdateCustomerProfileUseCase.
        return GetCommerceTokenUseCase(
            it.get<OauthRepository>(),
            it.get<GetBanUseCase>(),
            it.get<GetMsisdnUseCase>(),
            it.get<GetJwkTokenUseCase>(),
        )
    }
}
