/*
 * Builds a GetProductInformationUseCase from two dependencies found in the Koin Scope passed as
 * p1. This factory returns a new instance on every call, and any reuse is decided where it is
 * registered.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProductDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProductInformationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x1:
    Function2<Scope, ParametersHolder, GetProductInformationUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetProductInformationUseCase {
        // Lookups happen one at a time. If this one fails, the repository is never looked up.
        val getProductDetailsUseCase = p1.get<GetProductDetailsUseCase>()
        // The interface type is requested, so whichever CommerceGlobalRepository binding the scope
        // holds is used here.
        val  commerceGlobalRepository= p1.get<CommerceGlobalRepository>()
        return  GetProductInformationUseCase(getProductDetailsUseCase, commerceGlobalRepository)
    }
}
