/*
 * Builds a GetAgreementAemContentUseCase that wraps the GetAemCommerceContentUseCase resolved from
 * the given Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAgreementAemContentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x27 : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, it: ParametersHolder): Any? {
        // The inner content use case comes from the scope, so its lifetime follows its own Koin
        // definition rather than this new instance.
        return GetAgreementAemContentUseCase(scope.get<GetAemCommerceContentUseCase>())
    }
}
